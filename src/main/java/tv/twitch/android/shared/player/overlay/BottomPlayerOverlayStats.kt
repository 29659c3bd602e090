/*
 * Stats the bottom overlay may show: a live indicator, or uptime counted from a stream start time.
 */
package tv.twitch.android.shared.player.overlay

sealed interface BottomPlayerOverlayStats {

    data class LiveIndicator(val indicatorDrawableResId: Int, val indicatorText: Int?) :
        BottomPlayerOverlayStats

    data class UptimeCounter(val streamStartMillis: Long) : BottomPlayerOverlayStats
}
