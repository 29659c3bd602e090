/*
 * Lets callers force feed autoplay on, or revert it to the stored setting.
 */
package tv.twitch.android.feature.discovery.feed.player

interface DiscoveryFeedPlaybackSettingsUpdater {
    fun forceAutoplay(autoplay: Boolean)
}
