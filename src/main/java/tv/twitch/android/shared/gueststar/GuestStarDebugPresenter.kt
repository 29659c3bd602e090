/*
 * Runs a debug panel, shown in a bottom sheet, where a developer sets simulated Guest Star queue
 * settings and pushes fake pubsub events built from them. State holds the settings. Each view
 * event is paired with the latest State. Setting events push a copy of State with one field
 * changed, and push events read the current State and forward it to one of the two debug pubsub
 * clients. The init block wires state-driven rendering and the view and bottom-sheet factories,
 * then seeds a default State. attachViewFactory adds the panel to the chat debug container, and
 * shouldShowDebug decides whether it should appear.
 */
package tv.twitch.android.shared.gueststar

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.pubsub.ViewerRemoved
import tv.twitch.android.shared.gueststar.pubsub.GuestStarDebugChannelPubSubClient
import tv.twitch.android.shared.gueststar.pubsub.RequestToJoinDebugPubSubClient
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class GuestStarDebugPresenter @Inject constructor(
    private val chatDebugContainer: IChatDebugContainer,
    bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val buildConfigUtil: BuildConfigUtil,
    private val debugPrefs: CommunityDebugSharedPreferences,
    private val guestStarDebugChannelPubSubClient: GuestStarDebugChannelPubSubClient,
    private val requestToJoinDebugPubSubClient: RequestToJoinDebugPubSubClient,
    private val viewDelegateFactory: GuestStarDebugViewDelegateFactory,
    private val twitchAccountManager: TwitchAccountManager
) : RxPresenter<GuestStarDebugPresenter.State, GuestStarDebugViewDelegate>() {

    init {
        renderViewOnStateChange()
        registerViewFactory(viewDelegateFactory)
        registerBottomSheetWithViewDelegateFactory(
            viewDelegateFactory,
            bottomSheetViewDelegate
        )
        // Gives the state stream a starting value, so the withLatestFrom pairing in attach has a
        // State to combine with.
        pushState(State())
    }

    fun attachViewFactory() {
        // Registers a "Guest Star" entry with the chat debug container; the lambda defers
        // inflating the view until the container invokes it.
        chatDebugContainer.addFeature(ChatDebugFeature("Guest Star", R.id.guest_star_debug_view) {
            viewDelegateFactory.inflate()
        })
    }

    /**
     * Both checks must pass: a debug build config and the community debug preference flag. If
     * either is false, the panel is not shown.
     */
    fun shouldShowDebug(): Boolean {
        return buildConfigUtil.isDebugConfigEnabled() && debugPrefs.isGuestStarDebugEnabled
    }

    override fun attach(viewDelegate: GuestStarDebugViewDelegate) {
        super.attach(viewDelegate)
        // Every event is paired with the most recent State. Setting events copy that State, so
        // values chosen earlier persist across later edits instead of resetting to defaults.
        viewDelegate.eventObserver()
            .withLatestFrom(stateObserver()) { event, state -> event to state }
            .directSubscribe { (event, state) ->
                when (event) {
                    is GuestStarDebugViewDelegate.Event.EndClicked -> {
                        // Ignores State entirely and only triggers the channel client's event.
                        guestStarDebugChannelPubSubClient.pushEvent()
                    }
                    is GuestStarDebugViewDelegate.Event.SubsEnabled -> {
                        pushState(state.copy(subsEnabled = event.isEnabled))
                    }
                    is GuestStarDebugViewDelegate.Event.FollowersEnabled -> {
                        pushState(state.copy(followersEnabled = event.isEnabled))
                    }
                    is GuestStarDebugViewDelegate.Event.IsSelfInQueue -> {
                        // Only changes whether the next PushQueueInfoUpdate carries a
                        // removed-viewer entry; nothing is sent immediately.
                        pushState(state.copy(viewersRemovedEnabled = event.isEnabled))
                    }
                    is GuestStarDebugViewDelegate.Event.SizeUpdated -> {
                        pushState(state.copy(size = event.size))
                    }
                    is GuestStarDebugViewDelegate.Event.QueueStatusSelected -> {
                        pushState(state.copy(queueStatus = event.queueStatus))
                    }
                    is GuestStarDebugViewDelegate.Event.SubscriberLengthUpdated -> {
                        pushState(state.copy(minSubscriptionLength = event.minSubscriptionLength))
                    }
                    is GuestStarDebugViewDelegate.Event.PushQueueInfoUpdate -> {
                        // Builds the update entirely from the current State. No event here changes
                        // audioOnlyEnabled or minFollowLengthMinutes, so they are sent as their
                        // defaults, false and null.
                        requestToJoinDebugPubSubClient.pushQueueInfoUpdateEvent(
                            state.queueStatus,
                            state.audioOnlyEnabled,
                            state.followersEnabled,
                            state.subsEnabled,
                            state.size,
                            if (state.viewersRemovedEnabled) {
                                // Sends a single ViewerRemoved built from the current user's id,
                                // which is used in both id positions with false between them.
                                listOf(
                                    ViewerRemoved(
                                        twitchAccountManager.getUserId().toString(),
                                        false,
                                        twitchAccountManager.getUserId().toString()
                                    )
                                )
                            } else {
                                emptyList()
                            },
                            emptyList(),
                            state.minFollowLengthMinutes,
                            state.minSubscriptionLength
                        )
                    }
                }
            }
    }

    /**
     * Immutable snapshot of the simulated queue settings. The defaults describe an open queue with
     * followers, subs, audio-only and viewer removal all off, and size and minimums null.
     */
    data class State(
        val queueStatus: QueueStatus = QueueStatus.OPEN,
        val audioOnlyEnabled: Boolean = false,
        val followersEnabled: Boolean = false,
        val subsEnabled: Boolean = false,
        val viewersRemovedEnabled: Boolean = false,
        val size: Int? = null,
        val minFollowLengthMinutes: Int? = null,
        val minSubscriptionLength: Int? = null
    ) : PresenterState, ViewDelegateState
}
