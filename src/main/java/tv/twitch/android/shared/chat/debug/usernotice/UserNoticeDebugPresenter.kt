/*
 * Adds a "User Notice" entry to the chat debug container, but only if the community debug pref is
 * on when maybeAddDebugMenu is called. The entry's lambda builds the view inside the bottom sheet,
 * attaches it to this presenter and shows it. It then forwards each click to ChatDebugController
 * along with the bound channel's id. bind must set the channel first; until then every click is
 * ignored. State holds no data, and the init subscription renders it on the main thread whenever a
 * view and state are present together.
 */
package tv.twitch.android.shared.chat.debug.usernotice

import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.debug.ChatDebugController
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.mainThread

class UserNoticeDebugPresenter @Inject constructor(
    private val debugPrefs: CommunityDebugSharedPreferences,
    private val viewFactory: UserNoticeDebugViewDelegate.Factory,
    private val chatDebugContainer: IChatDebugContainer,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugController: ChatDebugController,
) : RxPresenter<UserNoticeDebugPresenter.State, UserNoticeDebugViewDelegate>() {

    /**
     * Set only by bind, and read when a click happens rather than when the view is built. That
     * means rebinding changes the target channel for a view that is already open.
     */
    private var channelInfo:ChannelInfo? = null

    init {
        viewAndStateObserver()
            .mainThread()
            .directSubscribe { (viewDelegate: UserNoticeDebugViewDelegate, state: UserNoticeDebugPresenter.State) ->
                viewDelegate.render(state)
            }
    }

    fun bind(channelInfo: ChannelInfo){
        this.channelInfo = channelInfo
    }

    fun maybeAddDebugMenu() {
        if (debugPrefs.isUserNoticeDebugEnabled) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    "User Notice",
                    R.id.user_notice_debug_view,
                    {
                        // Attaching comes before subscribing, so the presenter is wired to the
                        // view before any of its events are handled.
                        viewFactory.create(bottomSheetViewDelegate.contentView as ViewGroup).also {
                            attach(it)
                            bottomSheetViewDelegate.show(it)

                            // Each view event maps to exactly one controller call, and every
                            // branch does nothing while channelInfo is null.
                            it.eventObserver().directSubscribe { event ->
                                when (event) {
                                    is Event.ViewEvent.CharityUserNoticeClicked -> {
                                        channelInfo?.let { chatDebugController.sendCharityDonationNotice(it.id) }
                                    }
                                    is Event.ViewEvent.RewardGiftNoticeClicked -> {
                                        channelInfo?.let { chatDebugController.sendRewardGiftNotice(it.id) }
                                    }
                                    Event.ViewEvent.ViewerMilestoneNoticeClicked -> {
                                        channelInfo?.let { chatDebugController.sendViewerMilestoneNotice(it.id) }
                                    }
                                    is Event.ViewEvent.CheeringUserNoticeClicked -> {
                                        // The highlighted flag from the click is passed straight
                                        // through to the cheering notice.
                                        channelInfo?.let { chatDebugController.sendCheeringUserNotice(it.id, event.isHighlighted) }
                                    }
                                }
                            }
                        }
                    }
                )
            )
        }
    }

    sealed class Event {
       sealed class ViewEvent: ViewDelegateEvent {
           object CharityUserNoticeClicked: ViewEvent()
           object ViewerMilestoneNoticeClicked: ViewEvent()
           data class CheeringUserNoticeClicked(val isHighlighted: Boolean) : ViewEvent()
           object RewardGiftNoticeClicked: ViewEvent()
       }
    }

    /**
     * Has no fields, so a render here carries no data to display.
     */
    class State : PresenterState, ViewDelegateState {

    }
}
