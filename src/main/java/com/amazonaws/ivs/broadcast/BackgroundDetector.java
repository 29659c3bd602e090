/*
 * Hooks into the app's activity lifecycle through a ContentProvider whose onCreate registers
 * lifecycle callbacks on the Application; the provider serves no data. It counts started
 * activities, and while shouldReport is enabled it tells native code that the app went to the
 * background when the count drops to zero. It reports returning to the foreground only when an
 * activity starts after such a background report. The static flag is shared across instances and
 * guarded by shouldReportLock.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

public class BackgroundDetector extends ContentProvider {

    /**
     * Stays null when onCreate finds no Application context, but then the callbacks are never
     * registered, so it is never used.
     */
    private Handler mainHandler;
    /**
     * Changed immediately in the lifecycle callbacks but read later inside posted tasks, so each
     * check sees the count at the time the task runs.
     */
    private int activityCount = 0;
    /**
     * Starts true, so an activity start before any background report sends nothing.
     */
    private boolean alreadyReportedForeground = true;  // Whether foreground was reported since the last background report
    private static final Object shouldReportLock = new Object();
    /**
     * While false, nothing reaches native code, but activityCount is still kept up to date.
     */
    private static boolean shouldReport;

    protected static void shouldReport(boolean willBePaused) {
        synchronized (shouldReportLock) {
            shouldReport = willBePaused;
        }
    }

    private native static void nativeOnAppBackgrounded(boolean backgrounded);

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) {
            // For example, if one activity stops and another starts before the posted stop task
            // runs, the count is back to 1 and no background report is sent.
            activityCount++;
            mainHandler.post(() -> {
                synchronized (shouldReportLock) {
                    // A foreground report needs an earlier background report, which keeps the two
                    // strictly alternating.
                    if (shouldReport && activityCount > 0 && !alreadyReportedForeground) {
                        nativeOnAppBackgrounded(false);
                        alreadyReportedForeground  = true;
                    }
                }
            });
        }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            mainHandler.post(() -> {
                synchronized (shouldReportLock) {
                    // This can fire more than once in a row if the count returns to zero again
                    // without an activity start being reported in between.
                    if (shouldReport && activityCount == 0) {
                        nativeOnAppBackgrounded(true);
                        alreadyReportedForeground = false;
                    }
                }
            });
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    };

    /**
     * Returns true even when registration fails, so the provider still loads and the problem is
     * only logged.
     */
    @Override
    public boolean onCreate() {
        // We will use applicationContext to monitor app lifecycle, and post the
        // lifecycle handling on the MAIN thread's Looper.
        final Context context = getContext();
        if (null != context && context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            mainHandler = new Handler(context.getMainLooper());
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            Logging.w("Null or non-Application context; unable to analyze app lifecycle");
        }
        return true;
    }

    /**
     * The data methods are inert: queries return null and changes affect 0 rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

}
