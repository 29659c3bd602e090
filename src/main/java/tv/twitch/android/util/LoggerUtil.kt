/*
 * Exposes the logging calls as an object whose overloads each pass their arguments unchanged to
 * the matching Logger method.
 */
package tv.twitch.android.util

/**
 * A utility object that forwards to the logger.
 */
object LoggerUtil {
    fun d(tag: LogTag, message: String) = Logger.d(tag, message)
    /**
     * The * spread passes the received array on as separate varargs, not as one array element.
     */
    fun dArgs(tag: LogTag, vararg args: Any) = Logger.dArgs(tag, *args)
    fun e(message: String) = Logger.e(message)
    fun w(tag: LogTag, message: String) = Logger.w(tag, message)
    fun wtf(message: String) = Logger.wtf(message)
    fun d(message: String) = Logger.d(message)
    fun e(message: String, err: Throwable) = Logger.e(message, err)
    fun w(message: String) = Logger.w(message)
    fun d(tag: LogTag, message: String, err: Throwable) = Logger.d(tag, message, err)
    fun e(tag: LogTag, message: String) = Logger.e(tag, message)
    fun e(tag: LogTag, message: String, err: Throwable) = Logger.e(tag, message, err)
}
