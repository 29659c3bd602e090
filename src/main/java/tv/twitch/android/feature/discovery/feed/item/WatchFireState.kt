/*
 * Builds and holds watch-fire progress state derived from a feed watch-fire behavior setting.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchFireBehavior

sealed interface WatchFireState {

    /**
     * All counters default to zero, so createFromBehavior yields a fresh state at breakpoint index
     * 0 with no elapsed time.
     */
    data class Breakpoints(
        val breakpoints: DiscoveryFeedWatchFireBehavior.Breakpoints,
        val millisSinceLastWatchInteraction: Long = 0L,
        val currentBreakpointIndex: Int = 0,
        val millisSpentInCurrentBreakpoint: Long = 0L
    ) : WatchFireState

    companion object {
        fun createFromBehavior(behavior: DiscoveryFeedWatchFireBehavior): WatchFireState =
            when (behavior) {
                is DiscoveryFeedWatchFireBehavior.Breakpoints -> Breakpoints(behavior)
            }
    }
}
