/*
 * Runs the activity feed's per-user overflow menu inside a bottom sheet, letting the viewer
 * follow, unfollow or report a channel. Callers push states through show and hide, and the init
 * subscription hands each state to onViewAndStateChanged together with the attached menu view
 * delegate. That method renders the menu and opens or closes the bottom sheet. Menu clicks come
 * back as view events and are routed to the follow, unfollow and report handlers; each handler
 * hides the sheet first. attachViewDelegates must be called before anything shows, because the
 * bottom sheet reference stays null until then.
 */
package tv.twitch.android.shared.activityfeed.ui.overflow

import android.content.ContextWrapper
import android.view.View

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedOverflowMenuInfo
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.ToastUtil

class ActivityFeedOverflowMenuPresenter @Inject constructor(
    private val context: ContextWrapper,
    private val extraViewContainer: ExtraViewContainer?,
    private val followsManager: FollowsManager,
    private val router: ActivityFeedRouter,
    private val toastUtilLazy: Lazy<ToastUtil>,
    @Named("screen_name") private val screenName: String,
    private val chatTracker: ChatTracker,
    private val accountManager: TwitchAccountManager
) : RxPresenter<OverflowMenuViewState, ActivityFeedOverflowMenuViewDelegate>() {
    /**
     * Set only by attachViewDelegates; while null, opening, closing and back-press handling all do
     * nothing.
     */
    private var bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate? = null
    private var overflowViewDelegate: ActivityFeedOverflowMenuViewDelegate? = null

    init {
        // The destructured pair gives the current view delegate with the latest state, so a state
        // pushed before attach is handled once a view is attached.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onViewAndStateChanged(viewDelegate, state)
        }
    }

    private fun followUser(channelInfo: ChannelInfo) {
        // The sheet is closed right away, without waiting for the follow request to finish.
        hide()
        asyncSubscribe(
            followsManager.followChannelOrShowErrorToast(
                FollowProperties(
                    channelName = channelInfo.name,
                    channelId = channelInfo.id,
                    displayName = channelInfo.displayName,
                    screenName = screenName,
                    source = FollowLocation.MobileDashboard
                ),
            )
        ) {
            // Runs for each value the follow call emits and confirms with the channel's raw
            // display name.
            toastUtilLazy.get().showToast(
                context.getString(
                    tv.twitch.android.core.strings.R.string.followed_user,
                    channelInfo.displayName
                )
            )
        }
    }

    private fun onViewAndStateChanged(
        viewDelegate: ActivityFeedOverflowMenuViewDelegate,
        state: OverflowMenuViewState
    ) {
        if (state is OverflowMenuViewState.OverflowMenuShownState) {
            viewDelegate.render(state)
            bottomSheetViewDelegate?.let { bottomSheet ->
                if (bottomSheet.isShowingView(viewDelegate) == false) {
                    bottomSheetViewDelegate?.show(viewDelegate)
                    // The signed-in account is reported as the channel, with owner and mod fixed
                    // to true. The target is the channel whose menu was opened.
                    chatTracker.trackChatUserDialogOpen(
                        channelId = accountManager.userId.toString(),
                        channelName = accountManager.username,
                        targetUserName = state.channelInfo.name,
                        targetUserId = state.channelInfo.id.toString(),
                        isChatOwner = true,
                        isMod = true,
                        profileCardLocation = ProfileCardLocation.ActivityFeed
                    )
                }
            }
        } else if (state is OverflowMenuViewState.OverflowMenuHiddenState) {
            // Hiding only closes the sheet; the menu view keeps the content it last rendered.
            bottomSheetViewDelegate?.hide()
        }
    }

    private fun reportUser(channelInfo: ChannelInfo) {
        hide()
        // The report screen gets the same screen name used for follow tracking.
        router.showReport(channelInfo, screenName)
    }

    private fun unfollowUser(channelInfo: ChannelInfo) {
        hide()
        // Mirrors followUser: hide first, then call unfollow and show a toast on each emitted
        // value.
        asyncSubscribe(
            followsManager.unfollowChannel(
                FollowProperties(
                    channelName = channelInfo.name,
                    channelId = channelInfo.id,
                    displayName = channelInfo.displayName,
                    screenName = screenName,
                    source = FollowLocation.MobileDashboard
                )
            )
        ) {
            toastUtilLazy.get().showToast(
                context.getString(
                    tv.twitch.android.core.strings.R.string.unfollowed_user,
                    channelInfo.displayName
                )
            )
        }
    }

    fun attachViewDelegates(
        bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
        activityFeedOverflowViewDelegate: ActivityFeedOverflowMenuViewDelegate
    ) {
        this.bottomSheetViewDelegate = bottomSheetViewDelegate
        this.overflowViewDelegate = activityFeedOverflowViewDelegate
        // When the user changes the sheet itself and it reports state 4, a hidden state is pushed
        // so the presenter's state matches the sheet.
        bottomSheetViewDelegate.addBottomSheetStateChangedListener(object : BottomSheetBehaviorViewDelegate.BottomSheetStateChangedListener {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == 4) {
                    pushState(OverflowMenuViewState.OverflowMenuHiddenState)
                }
            }
        })
        // Menu events are only handled while the view is attached, and this subscription is
        // disposed when it detaches.
        directSubscribe(
            activityFeedOverflowViewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is OverflowMenuViewEvent.UserFollowedViewEvent -> followUser(event.channelInfo)
                is OverflowMenuViewEvent.UserUnfollowedViewEvent -> unfollowUser(event.channelInfo)
                is OverflowMenuViewEvent.UserReportedViewEvent -> reportUser(event.channelInfo)
            }
        }
        // Where an extra view container exists, the sheet's content view is added to it while the
        // presenter is active and removed when it goes inactive.
        extraViewContainer?.let { container ->
            directSubscribe(onActiveObserver(), DisposeOn.VIEW_DETACHED) { active ->
                if (active) {
                    this.bottomSheetViewDelegate?.contentView?.let { container.addExtraView(it) }
                } else {
                    this.bottomSheetViewDelegate?.contentView?.let { container.removeExtraView(it) }
                }
            }
        }
        // Attaching comes last, so the listener and subscriptions above are in place before the
        // first render.
        this.attach(activityFeedOverflowViewDelegate)
    }

    fun hide() {
        pushState(OverflowMenuViewState.OverflowMenuHiddenState)
    }

    fun onBackPressed(): Boolean {
        // The sheet decides whether it used the back press; with no sheet attached this returns
        // false.
        return bottomSheetViewDelegate?.handleBackPress() == true
    }

    fun show(overflowInfo: ActivityFeedOverflowMenuInfo) {
        // Each call builds a fresh shown state from the menu info and formats the display name
        // from both the display name and the login name.
        pushState(
            OverflowMenuViewState.OverflowMenuShownState(
                channelInfo = overflowInfo.channelInfo,
                internationalizedDisplayName = DisplayNameFormatter.internationalizedDisplayName(
                    context,
                    overflowInfo.channelInfo.displayName,
                    overflowInfo.channelInfo.name
                ),
                avatarUrl = overflowInfo.avatarUrl,
                bannerUrl = overflowInfo.bannerUrl,
                isFollowingUser = overflowInfo.isFollowingUser
            )
        )
    }
}
