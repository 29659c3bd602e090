/*
 * Events for explicit feedback on a feed item: like, dislike, undoing either, and changes in
 * whether the explanatory dialog is visible.
 */
package tv.twitch.android.feature.discovery.feed.signals

sealed class DiscoveryFeedExplicitSignalsEvent {
    object Like: DiscoveryFeedExplicitSignalsEvent()
    object UndoLike: DiscoveryFeedExplicitSignalsEvent()
    object Dislike: DiscoveryFeedExplicitSignalsEvent()
    object UndoDislike: DiscoveryFeedExplicitSignalsEvent()
    data class DialogVisibilityChange(val isVisible: Boolean) : DiscoveryFeedExplicitSignalsEvent()
}
