/*
 * Routes app log messages to Timber, tagging each one with a LogTag value. Most levels are dropped
 * unless BuildConfigUtil reports a debug configuration. The single-argument overloads forward to
 * the tagged overloads with LogTag.DEFAULT. Those set the tag with Timber.tag just before the log
 * call, because Timber applies that tag only to the next message logged on the same thread.
 * Warnings skip the debug check, so they reach Timber in every build.
 */
package tv.twitch.android.util;

import timber.log.Timber;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public class Logger {
    /**
     * Tag used for each stack-frame line in stackTrace, while that method's first line uses
     * LogTag.DEFAULT instead.
     */
    private static final String TAG = "Twitch";
    private static final int MAX_LOGCAT_LENGTH = 3000;

    public static void v(String message) {
        v(LogTag.DEFAULT, message);
    }

    public static void v(LogTag tag, String message) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.v(message);
        }
    }

    public static void i(String message) {
        i(LogTag.DEFAULT, message);
    }

    public static void i(LogTag tag, String message) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.i(message);
        }
    }

    public static void d(String message) {
        d(LogTag.DEFAULT, message);
    }

    public static void d(LogTag tag, String message) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.d(message);
        }
    }

    public static void w(String message) {
        w(LogTag.DEFAULT, message);
    }

    /**
     * There is no debug check here, so warnings go to Timber whatever the build configuration.
     */
    public static void w(LogTag tag, String message) {
        Timber.tag(tag.getValue());
        Timber.w(message);
    }

    public static void e(String message) {
        e(LogTag.DEFAULT, message);
    }

    public static void e(LogTag tag, String message) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.e(message);
        }
    }

    public static void wtf(String message) {
        wtf(LogTag.DEFAULT, message);
    }

    public static void wtf(LogTag tag, String message) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.wtf(message);
        }
    }

    public static void d(LogTag tag, String message, Throwable throwable) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.d(throwable, message);
        }
    }

    public static void e(String message, Throwable throwable) {
        e(LogTag.DEFAULT, message, throwable);
    }

    public static void e(LogTag tag, String message, Throwable throwable) {
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            Timber.tag(tag.getValue());
            Timber.e(throwable, message);
        }
    }

    /*
     * Join the arguments with spaces and log them at debug level
     */
    public static void dArgs(LogTag tag, Object... args) {
        // Each argument, with null written as the text null, is followed by one space. So
        // dArgs(tag, "id", 42) logs "id 42 ", and a call with no arguments logs an empty string.
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            final StringBuilder message = new StringBuilder();
            for (Object arg : args) {
                message.append(arg).append(" ");
            }
            d(tag, message.toString());
        }
    }

    /*
     * Log a stacktrace to the console
     */
    public static void stackTrace(Exception e) {
        // The exception's toString is logged first, then every frame as its own error line with a
        // leading tab. The tag is set again for each frame because Timber clears it after each
        // call.
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled()) {
            e(LogTag.DEFAULT, e.toString());
            for (StackTraceElement element : e.getStackTrace()) {
                Timber.tag(TAG);
                Timber.e("\t" + element);
            }
        }
    }
}
