/*
 * Names the user gestures and automatic triggers that open or close the stories shelf, as
 * singleton data objects matched exhaustively.
 */
package tv.twitch.android.models.discoveryfeed

sealed class DiscoveryFeedStoriesShelfGestureEvent {
    data object TapFeedToCloseShelf : DiscoveryFeedStoriesShelfGestureEvent()
    data object SwipeUpToClose : DiscoveryFeedStoriesShelfGestureEvent()
    data object TapAvatarPileToOpenShelf : DiscoveryFeedStoriesShelfGestureEvent()
    data object SwipeDownToOpenShelf : DiscoveryFeedStoriesShelfGestureEvent()
    data object ChangeTabToCloseShelf : DiscoveryFeedStoriesShelfGestureEvent()
    data object TapCtaToCloseShelf : DiscoveryFeedStoriesShelfGestureEvent()
    /**
     * Only opening case not tied to a user gesture.
     */
    data object AutoOpenShelf : DiscoveryFeedStoriesShelfGestureEvent()
}
