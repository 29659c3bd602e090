/*
 * Static wrapper over android.util.Log that writes every message under one tag and filters by a
 * settable minimum level, which starts at ERROR. The info, warn and error methods write when the
 * level allows, or when verbose logging was enabled for the tag at class load. The verbose and
 * debug methods discard their input.
 */
package com.amazonaws.ivs.broadcast;

import android.util.Log;

class Logging {
    static final String TAG = "AmazonIVS";

    /**
     * Android levels rise from VERBOSE to ASSERT. With the default ERROR only e() writes; setting
     * WARN lets w() and e() through.
     */
    private static int logLevel = Log.ERROR;

    /**
     * Read once when the class loads; when true, it lets i, w and e bypass logLevel.
     */
    private static final boolean VERBOSE = Log.isLoggable(TAG, Log.VERBOSE);

    // Verbose and debug logging are no-ops.
    static void v(String msg)
    {
    }

    static void d(String msg)
    {
    }

    static void i(String msg)
    {
        if (VERBOSE || logLevel <= Log.INFO)
            Log.i(TAG, msg);
    }

    static void w(String msg)
    {
        if (VERBOSE || logLevel <= Log.WARN)
            Log.w(TAG, msg);
    }

    static void e(String msg)
    {
        if (VERBOSE || logLevel <= Log.ERROR)
            Log.e(TAG, msg);
    }

    static void v(String msg, Throwable tr)
    {
    }

    static void d(String msg, Throwable tr)
    {
    }

    static void i(String msg, Throwable tr)
    {
        if (VERBOSE || logLevel <= Log.INFO)
            Log.i(TAG, msg, tr);
    }

    static void w(String msg, Throwable tr)
    {
        if (VERBOSE || logLevel <= Log.WARN)
            Log.w(TAG, msg, tr);
    }

    static void e(String msg, Throwable tr)
    {
        if (VERBOSE || logLevel <= Log.ERROR)
            Log.e(TAG, msg, tr);
    }

    /**
     * The throwable-only overload logs at warning level with no message text.
     */
    static void w(Throwable tr)
    {
        if (VERBOSE || logLevel <= Log.WARN)
            Log.w(TAG, tr);
    }

    static boolean isVerbose()
    {
        return VERBOSE;
    }

    static void setLogLevel(int logLevel) {
        Logging.logLevel = logLevel;
    }

    private Logging()
    {
    }
}
