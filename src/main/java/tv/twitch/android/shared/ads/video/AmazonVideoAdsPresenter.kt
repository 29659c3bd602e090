/*
 * Runs one client-side video ad break: a public call fetches an ad pod, builds an ad player for
 * it, and starts playback in the bound view. Control passes through a single state machine. Events
 * move State between Idle, RequestingAd and AdActive, and emit actions that the handler turns into
 * network fetches, player creation or tracking calls. Playback does not start in the action
 * handler: a separate subscription pairs each StartAdPlayback action with the latest view.
 * OnDestroy returns to Idle, either releasing the active player or recording a dropped request,
 * and ad identity registration is checked once, on the first RequestingAd state.
 */
package tv.twitch.android.shared.ads.video

import android.content.Context
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.shared.ad.util.AdsNetworkManager
import tv.twitch.android.shared.ad.util.ClientAdSessionProperties
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.IAdsLoudnessNormalizer
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.ads.vaes.ClientVideoAdPresenterViewDelegate
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder.AdBreakPosition
import tv.twitch.android.shared.video.ads.sdk.player.IClientVideoAdPlayer
import tv.twitch.android.shared.video.ads.sdk.player.PlayerFactory
import tv.twitch.android.shared.video.ads.sdk.refactor.ClientAdObstructingViewProvider
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class AmazonVideoAdsPresenter @Inject constructor(
    private val context: Context,
    private val playerFactory: PlayerFactory,
    private val networkManager: AdsNetworkManager,
    private val adViewabilityMeasurement: ViewabilityMeasurement,
    private val obstructingViewsSupplier: ClientAdObstructingViewProvider,
    private val adsLoudnessNormalizer: IAdsLoudnessNormalizer,
    private val clientVideoAdFetcher: ClientVideoAdFetcher,
    private val adIdentityManager: AdIdentityManager,
    private val crashReporterUtil: CrashReporterUtil,
    private val adTracker: TheatreAdTracker,
    private val clientAdSessionProperties: ClientAdSessionProperties
) : RxPresenter<AmazonVideoAdsPresenter.State, ClientVideoAdPresenterViewDelegate>() {

    /**
     * Normal path is Idle to RequestingAd to AdActive; only OnDestroy leads back to Idle.
     */
    sealed class State : PresenterState {
        object Idle : State()

        /**
         * Keeps position and request info so they can be carried into AdActive once the player
         * exists.
         */
        data class RequestingAd(
            val position: AdBreakPosition,
            val adRequestInfo: AdRequestInfo
        ) : State()

        /**
         * Holds the player so OnDestroy can release it and startAdPlayback can load it.
         */
        data class AdActive(
            val adPod: AdPod,
            val position: AdBreakPosition,
            val adRequestInfo: AdRequestInfo,
            val videoAdPlayer: IClientVideoAdPlayer
        ) : State()
    }

    sealed class Event : StateUpdateEvent {

        data class FetchAndPlayAdPod(
            val position: AdBreakPosition,
            val adRequestInfo: AdRequestInfo
        ) : Event()

        data class OnAdPodReady(val adPod: AdPod) : Event()

        /**
         * Carries the pod as well as the player, because RequestingAd does not store the pod.
         */
        data class AdPlayerReady(val videoAdPlayer: IClientVideoAdPlayer, val adPod: AdPod) : Event()

        object OnDestroy : Event()
    }

    sealed class Action : PresenterAction {

        data class TrackUnexpectedStateEvent(val state: State, val event: Event) : Action()

        data class FetchVast(val adRequestInfo: AdRequestInfo) : Action()

        data class CreateAdPlayer(val adPod: AdPod) : Action()

        data class StartAdPlayback(val state: State.AdActive) : Action()

        object FetchOmJs : Action()

        class DestroyPlayer(val videoAdPlayer: IClientVideoAdPlayer) : Action()

        object TrackAdRequestDropped : Action()
    }

    /**
     * Accepted in every state: the updater always replaces the current state with RequestingAd for
     * this request.
     */
    fun fetchAndPlayAdPod(position: AdBreakPosition, adRequestInfo: AdRequestInfo) {
        Logger.d(LogTag.VIDEO_ADS, "AmazonVideoAdsPresenter entry point: Fetch And Play: ${position.name}" )
        stateMachine.pushEvent(Event.FetchAndPlayAdPod(position, adRequestInfo))
    }

    /**
     * Declared before the init block so that it is already initialized when init registers and
     * observes it.
     */
    private val stateMachine = StateMachine<State, Event, Action>(State.Idle,
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.FetchAndPlayAdPod -> {
                    // OM JS is fetched alongside the VAST request, so viewability scripts can be
                    // ready by playback time.
                    State.RequestingAd(event.position, event.adRequestInfo)
                            .plus(Action.FetchOmJs)
                            .plus(Action.FetchVast(event.adRequestInfo))
                }
                is Event.OnAdPodReady -> when (state) {
                    is State.RequestingAd -> state.plus(Action.CreateAdPlayer(event.adPod))
                    // A pod that arrives outside RequestingAd is reported as a non-fatal error and
                    // the state is left as it was.
                    State.Idle, is State.AdActive -> state.plus(Action.TrackUnexpectedStateEvent(state, event))
                }
                is Event.AdPlayerReady -> when (state) {
                    is State.RequestingAd -> {
                        // The same AdActive instance goes into the action, so playback uses
                        // exactly the player and pod stored in state.
                        val activeState = State.AdActive(event.adPod, state.position, state.adRequestInfo, event.videoAdPlayer)
                        activeState
                                .plus(Action.StartAdPlayback(activeState))
                    }
                    State.Idle, is State.AdActive -> state.plus(Action.TrackUnexpectedStateEvent(state, event))
                }
                Event.OnDestroy -> when(state) {
                    // Destroying while idle has nothing to release or track.
                    State.Idle -> State.Idle.noAction<State, Action>()
                    is State.AdActive -> State.Idle
                            .plus(Action.DestroyPlayer(state.videoAdPlayer))
                    is State.RequestingAd -> State.Idle
                            .plus(Action.TrackAdRequestDropped)
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.FetchVast -> fetchVast(action.adRequestInfo)
                is Action.CreateAdPlayer -> createAdPlayer(action.adPod)
                is Action.StartAdPlayback -> {
                    // Handled in startAdPlaybackWithView once an ad player frame is available
                }
                is Action.DestroyPlayer -> {
                    // Pairs with the lifecycle registration in createAdPlayer; the player is
                    // destroyed before it stops receiving lifecycle events.
                    action.videoAdPlayer.onDestroy()
                    unregisterForLifecycleEvents(action.videoAdPlayer)
                }
                is Action.TrackUnexpectedStateEvent -> {
                    // Only the state and event class names are logged, which is enough to identify
                    // the unexpected transition.
                    crashReporterUtil.logNonFatalException(IllegalStateException("UnexpectedStateEvent"), R.string.video_ad_unexpected_event, LogArg.Safe(action.state.javaClass.name), LogArg.Safe(action.event.javaClass.name))
                }
                // Reached only when OnDestroy arrives in RequestingAd, so the in-flight request is
                // counted as dropped because the theatre closed.
                Action.TrackAdRequestDropped -> adTracker.trackRequestDrop(ResponseDropReason.THEATER_CLOSED, MultiAdFormat.StandardVideo)
                Action.FetchOmJs -> adViewabilityMeasurement.fetchOmJsIfNeeded()
            }
        }
    )

    /**
     * Order matters: the machine is registered first, then the subscriptions in verifyRegistration
     * and startAdPlaybackWithView observe its states and actions.
     */
    init {
        registerStateMachine(stateMachine)
        registerInternalObjectForLifecycleEvents(adViewabilityMeasurement)
        verifyRegistration()
        startAdPlaybackWithView()
    }

    /**
     * Registers the new player for presenter lifecycle events, then reports it with its pod so the
     * updater can build AdActive.
     */
    private fun createAdPlayer(adPod: AdPod) {
        val player = playerFactory.createAdPlayer(adPod).also {
            registerInternalObjectForLifecycleEvents(it)
        }

        stateMachine.pushEvent(Event.AdPlayerReady(player, adPod))
    }

    private fun fetchVast(adRequestInfo: AdRequestInfo) {
        // Network info is refreshed before each fetch so the request reflects the current
        // connection.
        networkManager.updateNetworkInfo(context)

        directSubscribe(clientVideoAdFetcher.fetchVast(adRequestInfo)) {
            when (it) {
                is ClientVideoAdFetcher.AdFetchResult.AdResponse -> stateMachine.pushEvent(Event.OnAdPodReady(it.adPod))
                // Neither Error nor NoAdResponse pushes an event, so the machine stays in
                // RequestingAd until OnDestroy or a new fetch.
                ClientVideoAdFetcher.AdFetchResult.Error -> {
                }
                ClientVideoAdFetcher.AdFetchResult.NoAdResponse -> {
                }
            }
        }
    }

    private fun calculateAndSaveAdBreakTimeout(pod: AdPod) {
        val adBreakBufferTime = clientAdSessionProperties.adBreakBufferTime
        // Timeout is the pod length plus the configured buffer; for example, a 30 pod duration
        // with a 5 buffer gives 35, in whatever unit the pod reports.
        clientAdSessionProperties.adBreakTimeout = pod.getTotalPodDuration() + adBreakBufferTime
    }

    private fun startAdPlayback(state: State.AdActive, adPlayerFrame: ViewGroup) {
        // Playback setup waits for the obstructing views, so friendly obstructions are registered
        // with viewability before the player loads.
        asyncSubscribe(obstructingViewsSupplier.getObstructingViews(adPlayerFrame, state.adRequestInfo)) { friendlyObstructions ->
            adViewabilityMeasurement.addFriendlyObstructions(friendlyObstructions.toList())
            calculateAndSaveAdBreakTimeout(state.adPod)
            val adVolume = adsLoudnessNormalizer.getNormalizedAudioLevel(MultiAdFormat.StandardVideo)
            // Measurement is prepared for this position and pod before the player is given the
            // frame.
            adViewabilityMeasurement.prepare(state.position, state.adPod)
            state.videoAdPlayer.setVolume(adVolume)
            state.videoAdPlayer.loadPlayer(adPlayerFrame, state.adPod)
        }
    }

    private fun startAdPlaybackWithView() {
        // start the ad playback immediately after the ad container is available by initiating the first
        // video ad playback action and switch to the latest view immediately
        directSubscribe(viewAndStateObserver().switchMap { viewAndState ->
            val view = viewAndState.component1()
            // switchMap drops the pairing with an earlier view whenever a new one is bound, so
            // each later StartAdPlayback uses the current view.
            stateMachine.observeActions().ofType(Action.StartAdPlayback::class.java).map { view to it }
        }) {
            val view = it.component1()
            val action = it.component2()
            // Each paired action starts playback in that view's ad player frame.
            startAdPlayback(action.state, view.adPlayerFrame)
        }
    }

    private fun verifyRegistration() {
        // take(1) limits the check to the first RequestingAd state for the presenter's lifetime;
        // failures are only logged as non-fatal.
        asyncSubscribe(stateObserver()
                .ofType(State.RequestingAd::class.java)
                .take(1)
                .switchMapCompletable {
                    adIdentityManager.verifyRegistration()
                },
            { }, { error ->
                crashReporterUtil.logNonFatalException(error, R.string.fail_to_verify_ad_identity)
            }
        )
    }
}
