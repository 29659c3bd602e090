/*
 * Reads the default display's size in pixels and returns the width or height as a decimal string.
 * Both public getters go through one private helper that asks the window manager for the default
 * display and fills a new DisplayMetrics, so each call queries the display again and nothing is
 * cached.
 */
package com.amazon.identity.frc.FrcCookiesManager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenSizes
{
    private static final String TAG = "com.amazon.identity.frc.FrcCookiesManager.d";

    private ScreenSizes()
    {
    }

    /**
     * If the default display is null, the error is logged and the new DisplayMetrics is returned
     * unfilled, so callers still get a value rather than an exception.
     */
    private static DisplayMetrics getDisplayMetrics(final Context pContext)
    {
        final WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final Display display = wm.getDefaultDisplay();
        if (display != null)
        {
            display.getMetrics(displayMetrics);
        }
        else
        {
            Log.e(TAG, "getDefaultDisplay() returned is null.");
        }
        return displayMetrics;
    }

    /**
     * @param pContext
     *            Current context of this instance
     * @return A Screen's Width in pixels
     */
    public static String getScreenWidth(final Context pContext)
    {
        final DisplayMetrics displayMetrics = ScreenSizes.getDisplayMetrics(pContext);
        // Converts to a plain decimal string, for example 1080 becomes "1080".
        return Integer.toString(displayMetrics.widthPixels);
    }

    /**
     * @param pContext
     *            Current context of this instance
     * @return A Screen's Height in pixels
     */
    public static String getScreenHeight(final Context pContext)
    {
        final DisplayMetrics displayMetrics = ScreenSizes.getDisplayMetrics(pContext);
        return Integer.toString(displayMetrics.heightPixels);
    }

}
