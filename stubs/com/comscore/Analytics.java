/*
 * Stand-in for the comScore analytics SDK's entry point (com.comscore:android-analytics, not served by
 * any registry here). It keeps the configuration and the started/foreground state in memory and sends
 * nothing. Only the members the project calls.
 */
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;
    private static int foregroundCount;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    /** Enter and exit calls are counted; the app is in the foreground while more enters than exits were seen. */
    public static synchronized void notifyEnterForeground() {
        foregroundCount++;
    }

    public static synchronized void notifyExitForeground() {
        if (foregroundCount > 0) {
            foregroundCount--;
        }
    }
}
