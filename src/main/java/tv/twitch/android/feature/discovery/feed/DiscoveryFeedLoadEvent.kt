package tv.twitch.android.feature.discovery.feed

/**
 * Load-lifecycle signals for the feed. They carry no data, so repeated emissions compare equal.
 */
sealed class DiscoveryFeedLoadEvent {
    /** Emitted when feed is initially loaded. */
    data object InitialLoad : DiscoveryFeedLoadEvent()

    /** Emitted when feed items have been set. */
    data object ItemsSet : DiscoveryFeedLoadEvent()
}
