/*
 * Drives client-side video ad requests through a state machine. requestAds attaches a view
 * delegate and pushes an AdRequested event, and subscriptions to the audio-ad, video-ad and
 * player-mode streams push further events. RxClientVideoAdStateMachineProcessor receives each
 * event, and the action handler here runs the actions the machine emits. Those actions fetch an ad
 * pod from amazonVideoAdsPresenter, report a decline to clientVideoAdTracker, or log a non-fatal
 * error. The view delegate is shared by this presenter and amazonVideoAdsPresenter through attach.
 */
package tv.twitch.android.shared.ads.vaes

import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.ads.tracking.ClientVideoAdTracker
import tv.twitch.android.shared.ads.tracking.TrackingVideoAdType
import tv.twitch.android.shared.ads.video.AmazonVideoAdsPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.video.ads.sdk.viewability.ClientViewabilityTracker
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Presenter for client side video ads. It forwards lifecycle events to its sub presenters
 * and requests ad pods from the Amazon video ads presenter.
 */
class RxClientVideoAdPresenter @Inject constructor(
    private val viewDelegateFactory: RxClientVideoAdViewDelegateFactory,
    private val amazonVideoAdsPresenter: AmazonVideoAdsPresenter,
    availabilityTracker: VideoAdAvailabilityTracker,
    private val crashReporterUtil: CrashReporterUtil,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val clientViewabilityTracker: ClientViewabilityTracker,
    private val playerModeProvider: PlayerModeProvider,
    private val clientVideoAdTracker: ClientVideoAdTracker
) : RxPresenter<RxClientVideoAdPresenter.State, ClientVideoAdPresenterViewDelegate>(),
    IClientVideoAdPresenter {

    /**
     * Both subclasses carry PersistentState, so the flags and player mode are kept whichever state
     * is current; only AdActive also holds the AdRequestInfo being served.
     */
    sealed class State : PresenterState {
        abstract val persistentState: PersistentState

        data class Idle(
            override val persistentState: PersistentState
        ) : State()

        data class AdActive(
            val adRequestInfo: AdRequestInfo,
            override val persistentState: PersistentState
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class AdRequested(val adRequestInfo: AdRequestInfo, val adView: ViewGroup) : Event()
        data class AudioAdStateChange(val isAudioAdActive: Boolean) : Event()
        data class OnPlayerModeChanged(val playerMode: PlayerMode) : Event()
        object VideoAdEnded : Event()
    }

    sealed class Action : PresenterAction {
        data class FetchAndPlayAdPod(val adRequestInfo: AdRequestInfo) : Action()
        data class TrackUnexpectedStateEvent(val state: State, val event: Event) : Action()
        data class ReportVideoAdDeclined(
            val adRequestInfo: AdRequestInfo,
            val reason: ResponseDropReason
        ) : Action()
    }

    data class PersistentState(
        val audioAdActive: Boolean,
        val isActive: Boolean,
        val playerMode: PlayerMode
    ) {
        /**
         * Returns why an ad must be declined, or null when it may play. An active audio ad
         * overrides any player mode: audioAdActive true with VIDEO_AND_CHAT still gives
         * INTERRUPTIVE_AD_ALREADY_RUNNING. Otherwise CHROMECAST and the two chat-only modes
         * decline, while the video, audio, minimized and picture-in-picture modes allow the ad.
         * Because the when is used as an expression, every PlayerMode value must be listed here
         * for the code to compile.
         */
        fun getDropReason(): ResponseDropReason? {
            return if (audioAdActive) {
                ResponseDropReason.INTERRUPTIVE_AD_ALREADY_RUNNING
            } else {
                when (playerMode) {
                    PlayerMode.VIDEO_AND_CHAT,
                    PlayerMode.AUDIO_AND_CHAT,
                    PlayerMode.MINIMIZED,
                    PlayerMode.MINIMIZED_AUDIO_ONLY,
                    PlayerMode.PICTURE_IN_PICTURE -> null
                    PlayerMode.CHROMECAST -> ResponseDropReason.CHROMECAST
                    PlayerMode.CHAT_ONLY,
                    PlayerMode.MINIMIZED_CHAT_ONLY -> ResponseDropReason.CHAT_ONLY
                }
            }
        }
    }

    /**
     * The initial state is Idle with both flags false and the player mode read once at
     * construction; later mode changes reach the machine only as OnPlayerModeChanged events.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Idle(PersistentState(false, false, playerMode = playerModeProvider.activePlayerMode)),
        stateUpdater = RxClientVideoAdStateMachineProcessor(),
        actionHandler = { action ->
            when (action) {
                is Action.FetchAndPlayAdPod -> {
                    fetchAndPlayAdPod(action.adRequestInfo)
                }
                is Action.TrackUnexpectedStateEvent -> {
                    // Records the class names of the state and event that reached the machine
                    // unexpectedly, reported as a non-fatal exception rather than thrown.
                    crashReporterUtil.logNonFatalException(
                        IllegalStateException("UnexpectedStateEvent"),
                        R.string.video_ad_unexpected_event,
                        LogArg.Safe(action.state.javaClass.name),
                        LogArg.Safe(action.event.javaClass.name)
                    )
                }
                is Action.ReportVideoAdDeclined -> {
                    clientVideoAdTracker.trackVideoAdDeclined(action.reason)
                }
            }
        }
    )


    /**
     * Property initializers run before this block, so stateMachine already exists when it is
     * registered and before any subscription below can push an event into it.
     */
    init {
        registerSubPresentersForLifecycleEvents(availabilityTracker, amazonVideoAdsPresenter)
        registerStateMachine(stateMachine = stateMachine)
        pushExternalEvents()
        observePlayerModeChanges()
        observeVideoAdStateChanges()
    }

    /**
     * The viewability tracker's ad type is set before the fetch so that it describes this client
     * ad. The pod position comes from the request's tracking snapshot, converted for the ads SDK.
     */
    private fun fetchAndPlayAdPod(info: AdRequestInfo) {
        clientViewabilityTracker.trackingVideoAdType = TrackingVideoAdType.Client(info)
        amazonVideoAdsPresenter.fetchAndPlayAdPod(
            info.baseAdRequestInfo.playerAdTrackingSnapshot.position.toVideoAdsSdkPosition(),
            info
        )
    }

    private fun observePlayerModeChanges() {
        playerModeProvider.playerModeObserver().directSubscribe { playerMode ->
            stateMachine.pushEvent(Event.OnPlayerModeChanged(playerMode))
        }
    }

    /**
     * Only a false value is forwarded, as VideoAdEnded; true emissions are ignored here.
     */
    private fun observeVideoAdStateChanges() {
        theatreAdsStateProvider.isVideoAdActive().directSubscribe { isActive ->
            if (!isActive) stateMachine.pushEvent(Event.VideoAdEnded)
        }
    }

    private fun pushExternalEvents() {
        // Both true and false are forwarded, so the machine sees every change in the audio-ad flag
        // that PersistentState.getDropReason checks.
        theatreAdsStateProvider.isAudioAdActive().directSubscribe { isActive ->
            stateMachine.pushEvent(Event.AudioAdStateChange(isActive))
        }
    }

    /**
     * The delegate is created from adPlayerFrame and attached before AdRequested is pushed. This
     * way, by the time any fetch triggered by this event runs, the delegate is attached both here
     * and on amazonVideoAdsPresenter.
     */
    override fun requestAds(adRequestInfo: AdRequestInfo, adPlayerFrame: ViewGroup) {
        Logger.d(LogTag.VIDEO_ADS, "requesting client side video ads")
        attach(viewDelegateFactory.createViewDelegate(adPlayerFrame))
        stateMachine.pushEvent(Event.AdRequested(adRequestInfo, adPlayerFrame))
    }

    /**
     * Hands the same delegate to amazonVideoAdsPresenter after this presenter's own attach, so
     * both presenters work with one view.
     */
    override fun attach(viewDelegate: ClientVideoAdPresenterViewDelegate) {
        super.attach(viewDelegate)
        amazonVideoAdsPresenter.attach(viewDelegate)
    }

    companion object
}
