/*
 * Records one lap: its label, duration in milliseconds, optional metadata and description.
 */
package org.lanmelix.runtime

data class Span(
    val label: String,
    val durationMs: Long,
    val metadata: ThreadPriority? = null
) {
    var description: String? = null
}
