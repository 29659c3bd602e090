package io.norvomex.sdk.logger

/**
 * A logging utility for NorvoMex, responsible for:
 *
 * - Initializing the logger with a custom [LoggerHandler] and a log level
 * - Filtering log messages based on the configured [level].
 * - Forwarding events to the handler, if available.
 *
 * @see LoggerHandler
 * @see LogEvent
 */
object Logger {

    private var handler: LoggerHandler? = null
    /**
     * Default threshold until init is called; higher numbers let more events through.
     */
    private var level: Int = 16

    @JvmStatic
    fun init(handler: LoggerHandler?, level: Int) {
        // Passing a null handler turns logging off, since log only forwards through a non-null
        // handler.
        this.handler = handler
        this.level = level
    }

    /**
     * Logs a message at the specified [logLevel], if the requested log level
     * is not higher than the configured [level].
     *
     * @param logLevel The level of the log event
     * @param logCode A code identifying the specific log event
     * @param extraMessage Optional extra message with additional details
     */
    @JvmStatic
    fun log(logLevel: Int, logCode: Long, extraMessage: String? = null) {
        // An event passes when its level is at or below the configured one: with level 16, levels
        // 0 to 16 are forwarded and 17 is dropped.
        if(level >= logLevel) {
            // The timestamp is taken at the call, not when the handler processes the event.
            handler?.log(LogEvent(
                logMillis = System.currentTimeMillis(),
                logLevel,
                logCode,
                extraMessage
            ))
        }
    }
}
