/*
 * Defines the closed set of actions that a discovery feed pager presenter can emit as a
 * PresenterAction. Cases with data carry what a handler needs: feed items, adapter positions, feed
 * locations, item ids or tracking values. The object cases are bare signals with no payload.
 * Because the class is sealed, a when over it can be exhaustive, so adding a case makes every such
 * exhaustive when handle it. Data classes and data objects compare by value, so two actions with
 * equal fields are equal.
 */
package tv.twitch.android.feature.discovery.feed.pager

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.analytics.ItemClickProperties
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

sealed class DiscoveryFeedPagerPresenterAction : PresenterAction {
    /**
     * AddToAdapter and SetAdapter have the same fields, a list of items and a hasMoreContent flag,
     * so only the case type tells a handler which one it received.
     */
    data class AddToAdapter(val feedItems: List<FeedItem>, val hasMoreContent: Boolean) :
        DiscoveryFeedPagerPresenterAction()
    data class SetAdapter(val feedItems: List<FeedItem>, val hasMoreContent: Boolean) :
        DiscoveryFeedPagerPresenterAction()
    data class SetActivePresenter(val position: Int) : DiscoveryFeedPagerPresenterAction()
    data class SetNavTag(val feedLocation: FeedLocation) : DiscoveryFeedPagerPresenterAction()
    data class SetPlayerMuted(val isMuted: Boolean, val isUserInitiated: Boolean) :
        DiscoveryFeedPagerPresenterAction()

    data class SetLastSavedFeedPosition(val position: Int, val feedLocation: FeedLocation) :
        DiscoveryFeedPagerPresenterAction()

    data class SetLastSavedMuteState(val isMuted: Boolean, val feedLocation: FeedLocation) :
        DiscoveryFeedPagerPresenterAction()

    /**
     * Plain objects such as this one use the default toString, which prints the class name and a
     * hash. Data objects such as OpenStoriesShelf print just their name.
     */
    object CancelAutoScroll : DiscoveryFeedPagerPresenterAction()
    data object OpenStoriesShelf : DiscoveryFeedPagerPresenterAction()
    object TrackReloadClicked : DiscoveryFeedPagerPresenterAction()
    object TrackPageView : DiscoveryFeedPagerPresenterAction()
    object TrackPageViewEnd : DiscoveryFeedPagerPresenterAction()
    data class StartNewFocusSession(val feedLocation: FeedLocation) :
        DiscoveryFeedPagerPresenterAction()

    data object PauseLatestPlayer : DiscoveryFeedPagerPresenterAction()
    data object ShowFireflyOnboarding : DiscoveryFeedPagerPresenterAction()
    data class ActivatePlayer(val itemId: String) : DiscoveryFeedPagerPresenterAction()
    /**
     * The feedLocationChanged flag travels separately from feedLocation, so the action itself does
     * not say what the previous location was.
     */
    data class LoadFeed(
        val forceRefresh: Boolean,
        val feedLocation: FeedLocation,
        val feedLocationChanged: Boolean,
    ) : DiscoveryFeedPagerPresenterAction()
    data class RemoveFeedItem(val itemId: String, val feedLocation: FeedLocation) :
        DiscoveryFeedPagerPresenterAction()

    /**
     * The message is a StringResource rather than a resolved String, so the text is only resolved
     * wherever the snackbar is shown.
     */
    data class ShowUndoSnackbar(
        val position: Int,
        val removeItemReason: RemoveItemReason,
        val message: StringResource,
    ) :
        DiscoveryFeedPagerPresenterAction()
    data class SetFeedbackTypeForItem(val itemId: String, val feedbackType: UserFeedbackType) :
        DiscoveryFeedPagerPresenterAction()

    data class MaybePaginate(val position: Int, val feedLocation: FeedLocation) :
        DiscoveryFeedPagerPresenterAction()
    data class TrackUndoDislike(
        val feedItem: FeedItem.ContentItem,
        val itemClickProperties: ItemClickProperties,
    ) :
        DiscoveryFeedPagerPresenterAction()
    data class TrackUndoNotInterested(val feedItem: FeedItem.ContentItem) :
        DiscoveryFeedPagerPresenterAction()
    data object CancelApplicationContentLoadTracking : DiscoveryFeedPagerPresenterAction()
    /**
     * This case is written as a plain class, with equals, hashCode and toString keyed on
     * trackingId as a data class would be. The constructor is protected and the setter is private,
     * so trackingId starts as null and only code inside this class can assign it.
     */
    class TrackEndOfContentDisplay protected constructor() : DiscoveryFeedPagerPresenterAction() {
        var trackingId: String? = null
            private set

        /**
         * The identity check comes first, then the type check, then only trackingId is compared.
         * Two instances that both hold a null id are therefore equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TrackEndOfContentDisplay) {
                return false
            }
            return trackingId == other.trackingId
        }

        /**
         * Hashes on trackingId alone; a null id hashes to 0, consistent with equals treating two
         * null ids as equal.
         */
        override fun hashCode(): Int = trackingId?.hashCode() ?: 0

        /**
         * An instance with no id prints as TrackEndOfContentDisplay(trackingId=null).
         */
        override fun toString(): String = "TrackEndOfContentDisplay(trackingId=$trackingId)"
    }
    data object TrackApplicationContentLoad : DiscoveryFeedPagerPresenterAction()

    data class RemoveItemFromSeenIds(val itemId: String) :
        DiscoveryFeedPagerPresenterAction()

    data class NotifyAdsManagerPageSelected(val position: Int) :
        DiscoveryFeedPagerPresenterAction()

    data class TrackSprigItemScrolled(val position: Int) :
        DiscoveryFeedPagerPresenterAction()

    data class TrackUnableToLoadDisplay(val trackingId: String) :
        DiscoveryFeedPagerPresenterAction()

    /**
     * This carries a String trackingId, as TrackUnableToLoadDisplay does, plus the end-with and
     * end-status values taken from DiscoveryFeedTracker.
     */
    data class TrackUnableToLoadDisplayEnd(
        val trackingId: String,
        val endWith: DiscoveryFeedTracker.EndWithValues,
        val endStatus: DiscoveryFeedTracker.EndStatusValues,
    ) : DiscoveryFeedPagerPresenterAction()
}
