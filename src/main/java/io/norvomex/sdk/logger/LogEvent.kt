/*
 * Records one log entry: time in milliseconds, level, numeric code and optional text.
 */
package io.norvomex.sdk.logger

data class LogEvent(
    private var logMillis: Long,
    private var logLevel: Int,
    val logCode: Long,
    val extraMessage: String?
)
