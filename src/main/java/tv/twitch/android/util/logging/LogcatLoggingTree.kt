/*
 * Writes Timber output to logcat at the caller's priority, keeping the tag unchanged.
 */
package tv.twitch.android.util.logging

import android.util.Log

import timber.log.Timber

class LogcatLoggingTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null) {
            // Message and stack trace go into one logcat entry, joined by a newline.
            Log.println(priority, tag, """$message
${Log.getStackTraceString(t)}""")
        } else {
            Log.println(priority, tag, message)
        }
    }
}
