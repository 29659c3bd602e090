/*
 * Drives the follow and notification buttons shown over a discovery feed item. Follow status comes
 * in from ChannelFollowButtonPresenter's state stream and the feed item comes in through
 * setFollowButtonInfo. Both become events on a state machine whose Loaded state holds them next to
 * a hidden flag. View clicks are pushed as events too: the state updater turns them into actions,
 * and the action handler forwards those to ChannelFollowButtonPresenter and records follows or
 * unfollows through interactionsApi. Each state, paired with the current view delegate, is mapped
 * to a view state, deduplicated and rendered.
 */
package tv.twitch.android.feature.discovery.feed.follow

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.core.resources.R

class DiscoveryFeedFollowButtonPresenter @Inject constructor(
    private val viewDelegateFactory: DiscoveryFeedFollowButtonViewDelegateFactory,
    private val channelFollowButtonPresenter: ChannelFollowButtonPresenter,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
) : RxPresenter<DiscoveryFeedFollowButtonPresenter.State, DiscoveryFeedFollowButtonViewDelegate>() {

    sealed class State : PresenterState {
        data object Init : State()

        /**
         * Either field may be null because the feed item, the status and the hide request arrive
         * in any order. Whichever comes first moves the machine from Init to Loaded.
         */
        data class Loaded(
            val feedItem: FeedItem.ContentItem?,
            val followAndNotificationStatus: ChannelFollowButtonPresenter.FollowAndNotificationStatus?,
            val isHidden: Boolean = false,
        ) : State()
    }

    sealed class Action : PresenterAction {
        object ToggleNotifications : Action()

        data class FollowOrUnfollow(
            val isFollowing: Boolean,
            val feedItem: FeedItem.ContentItem,
        ) : Action()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object FollowClicked : View()
            object NotificationsClicked : View()
        }

        data class FollowNotificationsStateChanged(
            val followAndNotificationStatus: ChannelFollowButtonPresenter.FollowAndNotificationStatus,
        ) : Event()

        data class SetFeedItem(
            val feedItem: FeedItem.ContentItem,
        ) : Event()

        object HideFollowVisibility : Event()
    }

    companion object {}

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.FollowOrUnfollow -> {
                    // isFollowing already holds the state after the toggle, since the updater
                    // negates it. Tracking therefore records the outcome of the click, not the
                    // state before it.
                    channelFollowButtonPresenter.followButtonClicked()
                    trackFollowInteraction(
                        isFollowing = action.isFollowing,
                        item = action.feedItem,
                    )
                }
                is Action.ToggleNotifications -> channelFollowButtonPresenter.notificationButtonClicked()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                Event.View.FollowClicked -> when (state) {
                    is State.Init -> state.noAction()
                    is State.Loaded -> {
                        // An unknown status counts as not following, so a click before any status
                        // arrives is tracked as a follow.
                        val isFollowing = state.followAndNotificationStatus?.following ?: false
                        val action = if (state.feedItem != null) {
                            Action.FollowOrUnfollow(
                                isFollowing = !isFollowing,
                                feedItem = state.feedItem,
                            )
                        } else {
                            // Without a feed item there is nothing to track against. No
                            // FollowOrUnfollow is built, so the click is neither forwarded nor
                            // tracked.
                            null
                        }
                        state + action
                    }
                }

                // Unlike a follow click, this emits its action even in Init.
                Event.View.NotificationsClicked ->
                    state + Action.ToggleNotifications
                is Event.FollowNotificationsStateChanged ->
                    when (state) {
                        is State.Init -> State.Loaded(null, event.followAndNotificationStatus).noAction()
                        is State.Loaded -> state.copy(followAndNotificationStatus = event.followAndNotificationStatus).noAction()
                    }

                // Hiding is one-way. Nothing here sets isHidden back to false, and
                // setVisibilityOverride(true) pushes no event.
                Event.HideFollowVisibility ->
                    when (state) {
                        is State.Init -> State.Loaded(null, null, true).noAction()
                        is State.Loaded -> state.copy(isHidden = true).noAction()
                    }

                is Event.SetFeedItem ->
                    when (state) {
                        is State.Init -> State.Loaded(event.feedItem, null).noAction()
                        is State.Loaded -> state.copy(feedItem = event.feedItem).noAction()
                    }
            }
        },
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)

        // View clicks enter the state machine as Event.View instances with no further filtering.
        viewEventObserver()
            .directSubscribe() {
                stateMachine.pushEvent(it)
            }

        // distinctUntilChanged skips renders when an event leaves the mapped view state unchanged.
        // An example is SetFeedItem with a new item while the status stays the same.
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                viewDelegate to state.mapToViewDelegateState()
            }
            .distinctUntilChanged()
            .directSubscribe() { (viewDelegate, state) -> viewDelegate.render(state) }

        // Each status emission replaces the stored status, or creates Loaded with no feed item
        // when still in Init.
        channelFollowButtonPresenter.stateObserver().directSubscribe { followAndNotificationStatus ->
            stateMachine.pushEvent(Event.FollowNotificationsStateChanged(followAndNotificationStatus))
        }

        // Lets the shared follow presenter receive the same lifecycle events as this presenter.
        registerSubPresenterForLifecycleEvents(channelFollowButtonPresenter)
    }

    private fun trackFollowInteraction(isFollowing: Boolean, item: FeedItem.ContentItem) {
        return if (isFollowing) {
            interactionsApi.trackFollow(item)
        } else {
            interactionsApi.trackUnfollow(item)
        }
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Detaching the view is separate from the isHidden flag. A later show() renders whatever the
     * state machine currently holds.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * This path calls the shared presenter directly and bypasses the state machine, so no
     * trackFollow or trackUnfollow call is made. The medium is set only when fromPreviewEnd is
     * true.
     */
    fun followButtonClicked(fromPreviewEnd: Boolean) {
        channelFollowButtonPresenter.followButtonClicked(
            medium = if (fromPreviewEnd) "feed_preview_end" else null,
        )
    }

    fun setFollowButtonInfo(
        model: ChannelModel?,
        followLocation: FollowLocation,
        playable: Playable?,
        trackingInfo: DiscoveryFeedTrackingInfo,
        feedItem: FeedItem.ContentItem,
    ) {
        // Channel info goes to the shared presenter first. The feed item is then stored so that
        // later follow clicks can be tracked against it.
        channelFollowButtonPresenter.setInfo(
            channelModel = model,
            location = followLocation,
            playable = playable,
            itemTrackingId = trackingInfo.itemTrackingId,
        )

        stateMachine.pushEvent(Event.SetFeedItem(feedItem))
    }

    /**
     * Only false has an effect. A true value is ignored rather than undoing an earlier hide.
     */
    fun setVisibilityOverride(visible: Boolean) {
        if (!visible) {
            stateMachine.pushEvent(Event.HideFollowVisibility)
        }
    }
}

/**
 * The result is Hidden for Init, an unknown status, a disabled follow button or isHidden.
 * Otherwise it depends on following. For example, following=true with notificationsOn=false gives
 * Visible with the follow button off, the notification button on and the disabled notification
 * icon. following=false gives the follow button only, with no icon.
 */
internal fun DiscoveryFeedFollowButtonPresenter.State.mapToViewDelegateState(): DiscoveryFeedFollowButtonViewDelegate.State {
    return when (this) {
        is DiscoveryFeedFollowButtonPresenter.State.Init -> DiscoveryFeedFollowButtonViewDelegate.State.Hidden
        is DiscoveryFeedFollowButtonPresenter.State.Loaded -> {
            val followAndNotificationStatus = this.followAndNotificationStatus
            if (followAndNotificationStatus == null || !followAndNotificationStatus.isEnableFollowButton || isHidden) {
                DiscoveryFeedFollowButtonViewDelegate.State.Hidden
            } else {
                if (followAndNotificationStatus.following) {
                    DiscoveryFeedFollowButtonViewDelegate.State.Visible(
                        showFollowButton = false,
                        showNotificationButton = true,
                        notificationIconRes = if (followAndNotificationStatus.notificationsOn) {
                            R.drawable.ic_notification_enabled
                        } else {
                            R.drawable.ic_notification_disabled
                        }
                    )
                } else {
                    DiscoveryFeedFollowButtonViewDelegate.State.Visible(
                        showFollowButton = true,
                        showNotificationButton = false,
                        notificationIconRes = null
                    )
                }
            }
        }
    }
}
