/*
 * Exposes whether the discovery feed should start playback on its own.
 */
package tv.twitch.android.feature.discovery.feed.player

interface DiscoveryFeedPlaybackSettingsProvider {
    fun shouldAutoplay(): Boolean
}
