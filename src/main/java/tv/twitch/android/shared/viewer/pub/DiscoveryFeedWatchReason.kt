/*
 * Why a watch event was tracked: on a periodic interval, or on exit.
 */
package tv.twitch.android.shared.viewer.pub

enum class DiscoveryFeedWatchReason {
    INTERVAL,
    EXIT
}
