/*
 * Defines the closed set of events that can update the discovery feed pager's state. Every subtype
 * is a StateUpdateEvent, and the ones nested under View are also ViewDelegateEvents. Because the
 * class is sealed, a `when` over these events can be exhaustive, so adding a subtype makes every
 * such `when` handle it.
 */
package tv.twitch.android.feature.discovery.feed.pager

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.viewer.pub.FeedItem

sealed class DiscoveryFeedPagerPresenterEvent : StateUpdateEvent {

    data class AddFeedItems(
        val feedItems: List<FeedItem>,
        val hasMoreContent: Boolean
    ) : DiscoveryFeedPagerPresenterEvent()

    /**
     * The reason is private, so outside code cannot read it, but as a constructor property it
     * still counts toward equals, hashCode, toString and copy.
     */
    data class AutoScrollForward(private val removeItemReason: RemoveItemReason) :
        DiscoveryFeedPagerPresenterEvent()

    data class FeedLocationChanged(
        val feedLocation: FeedLocation
    ) : DiscoveryFeedPagerPresenterEvent()

    data class PipPlayerStateUpdated(
        val isPipPlaying: Boolean
    ) : DiscoveryFeedPagerPresenterEvent()

    data class RemoveAdItem(val itemId: String) : DiscoveryFeedPagerPresenterEvent()

    data class RemoveBlockedContent(
        val blockedUserIds: List<String>
    ) : DiscoveryFeedPagerPresenterEvent()

    /**
     * As a data object it gets a readable toString and singleton equality, unlike the plain
     * objects under View.
     */
    data object SetError : DiscoveryFeedPagerPresenterEvent()

    /**
     * forcePosition and forceIsMuted are nullable, so a null value is distinct from every real
     * position or mute flag.
     */
    data class SetFeedItems(
        val feedItems: List<FeedItem>,
        val hasMoreContent: Boolean,
        val forcePosition: Int?,
        val forceIsMuted: Boolean?,
        val feedLocationChanged: Boolean
    ) : DiscoveryFeedPagerPresenterEvent()

    data object SetLoading : DiscoveryFeedPagerPresenterEvent()

    data object SetPaused : DiscoveryFeedPagerPresenterEvent()

    data class SetRefreshOnActive(
        val shouldRefreshOnActive: Boolean
    ) : DiscoveryFeedPagerPresenterEvent()

    data object SetResumed : DiscoveryFeedPagerPresenterEvent()

    data class ShowUndoSnackbarEvent(
        val removeItemReason: RemoveItemReason,
        val snackbarMessage: StringResource
    ) : DiscoveryFeedPagerPresenterEvent()

    data object UndoDislike : DiscoveryFeedPagerPresenterEvent()

    sealed class View : DiscoveryFeedPagerPresenterEvent(), ViewDelegateEvent {

        // This is a plain object, not a data object, so its toString is the default class-and-hash
        // form.
        object PageScrolledUpOnFirstItem : View()

        data class SnackbarDismissed(val position: Int, val dismissEvent: Int) : View()

        data class UndoClicked(
            val position: Int,
            val removeItemReason: RemoveItemReason
        ) : View()

        data class PageSelected(val position: Int) : View()

        object ReloadClicked : View()
    }
}
