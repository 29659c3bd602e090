package org.lanmelix.runtime

/**
 * The retry timing of one token fetch attempt: which attempt it is, how long to wait before the
 * next attempt after a failure, and how long this attempt may take before it counts as expired.
 */
data class StateSnapshot(
    val attempt: Int,
    val delayMs: Long,
    val timeoutMs: Long
)
