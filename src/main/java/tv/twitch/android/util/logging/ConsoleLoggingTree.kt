/*
 * Sends Timber output to standard output as "tag: message" and ignores priority.
 */
package tv.twitch.android.util.logging

import android.util.Log

import timber.log.Timber

class ConsoleLoggingTree : Timber.DebugTree() {

    /**
     * Error calls are sent back through Timber's priority-based log path at ERROR level.
     */
    override fun e(t: Throwable?, message: String?, vararg args: Any?) {
        log(Log.ERROR, t, message)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        println("$tag: $message")
        // The stack trace goes to standard error, separately from the message line.
        t?.printStackTrace()
    }
}
