/*
 * Holds broadcast uptime in seconds and total memory usage for display.
 */
package tv.twitch.android.broadcast.debug

data class BroadcastDebugInfo(
        val uptime: Long,
        val totalMemoryUsage: Float) {
}
