package ptv.mod.util

import android.util.Log

/**
 * Writes to logcat under a fixed tag.
 */
class LoggerWithTag(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
