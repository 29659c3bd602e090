/*
 * Drives OM viewability sessions from player and ad-tracking events through a two-state machine.
 * Public methods only push StateEvents into a StateUpdater; processStateUpdate computes the next
 * state, and the side-effect observer then makes the OM SDK calls on the main thread. A pod runs
 * in order: initializeAdSession hands over a session manager and break position, and
 * startAdSession registers the ad view and starts that ad's session. Tracking events then drive ad
 * and media events, and the complete event of the last ad in the pod returns the machine to
 * Inactive. Friendly obstructions and the latest player state survive between sessions, and
 * onDestroy clears every session of the current manager.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.view.View
import coil.base2.R
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.amazon.adsession.media.InteractionType
import com.iab.omid.library.amazon.adsession.media.MediaEvents
import com.iab.omid.library.amazon.adsession.media.PlayerState
import com.iab.omid.library.amazon.adsession.media.Position
import com.iab.omid.library.amazon.adsession.media.VastProperties
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.AdViewabilityModel
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.BUFFERING_END
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.BUFFERING_START
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.COMPLETE
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.FIRST_QUARTILE
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.IMPRESSION
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.MIDPOINT
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.PAUSE
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.RESUME
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.START
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents.Event.THIRD_QUARTILE
import tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.ads.tracking.VideoAdTrackingUtil
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder
import tv.twitch.android.shared.video.ads.sdk.RequestBuilder.AdBreakPosition
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.State.AdSessionActive
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.State.Inactive
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.AdSessionCreated
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.AdSessionEnded
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.AdSessionStarted
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.ClickThroughReported
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.FriendlyObstructionsRegistered
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.OnDestroy
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.OnFatalError
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.OnTrackingEvent
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionTracker.StateEvent.PlayerStateUpdated
import tv.twitch.android.util.Logger

/**
 * Maps the app's obstruction purpose onto the OM enum, one to one.
 */
fun Obstruction.getFriendlyObstructionPurpose() =
    when (this.purpose) {
        Obstruction.Purpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
        Obstruction.Purpose.OTHER -> FriendlyObstructionPurpose.OTHER
    }

/**
 * Maps the request's break position onto the OM Position sent with the loaded event.
 */
fun RequestBuilder.AdBreakPosition.getOMsdkAdBreakPosition() =
    when (this) {
        RequestBuilder.AdBreakPosition.preroll -> Position.PREROLL
        RequestBuilder.AdBreakPosition.midroll -> Position.MIDROLL
        RequestBuilder.AdBreakPosition.postroll -> Position.POSTROLL
    }

class AdViewabilitySessionTracker @Inject constructor(
    private val omSdkFactory: OmSdkFactory,
    private val playerStateCalculator: OmSdkPlayerStateCalculator,
    private val clientViewabilityTracker: ClientViewabilityTracker,
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val savantValueProvider: SavantValueProvider,
    private val buildConfigUtil: BuildConfigUtil
) : RxPresenter<AdViewabilitySessionTracker.State, BaseViewDelegate>() {

    companion object {

        private val LOG_TAG = "AVAP/${AdViewabilitySessionTracker::class.java.simpleName}"
    }

    /**
     * Each public entry point turns into one of these. The reducer decides the new state, and the
     * side-effect observer acts on the same event afterwards.
     */
    sealed class StateEvent : StateUpdateEvent {

        data class AdSessionCreated(
            val adSessionManager: AdViewabilitySessionManager,
            val position: AdBreakPosition
        ) : StateEvent()

        data class AdSessionStarted(
            val view: View,
            val adModel: AdViewabilityModel
        ) : StateEvent()

        data class PlayerStateUpdated(
            val playerState: PlayerState
        ) : StateEvent()

        data class OnTrackingEvent(
            val event: Event,
            val adModel: AdViewabilityModel
        ) : StateEvent()

        data class FriendlyObstructionsRegistered(val friendlyObstructions: List<Obstruction>) :
            StateEvent()

        object OnFatalError : StateEvent()
        object OnDestroy : StateEvent()
        object AdSessionEnded : StateEvent()
        object ClickThroughReported : StateEvent()
    }

    sealed class State : PresenterState {
        /**
         * @param friendlyObstructions We may get friendly obstructions between ads and want to hold
         * onto them between instances of Inactive and Active.
         * @param playerState We may also receive player state events outside the context of an
         * active session, and generally want to keep track of the most recent state.
         */
        data class Inactive(
            val friendlyObstructions: Set<Obstruction> = emptySet(),
            val playerState: PlayerState? = null
        ) : State()

        /**
         * activeAdId stays null until an AdSessionStarted arrives for this manager; playerState is
         * null until any player state has been seen.
         */
        data class AdSessionActive(
            val adSessionManager: AdViewabilitySessionManager,
            val friendlyObstructions: Set<Obstruction>,
            val position: AdBreakPosition,
            val activeAdId: String? = null,
            val playerState: PlayerState?
        ) : State()
    }

    private val stateUpdater: StateUpdater<State, StateEvent> =
        object : StateUpdater<State, StateEvent>(
            initialState = Inactive()
        ) {
            // Only computes the next state; the SDK work for the same event is done afterwards in
            // the init observer.
            override fun processStateUpdate(
                currentState: State,
                updateEvent: StateEvent
            ) = when (currentState) {
                is Inactive -> {
                    // While Inactive, session creation, obstruction registration and player state
                    // updates change state; tracking and click events are dropped.
                    when (updateEvent) {
                        is AdSessionCreated -> AdSessionActive(
                            adSessionManager = updateEvent.adSessionManager,
                            friendlyObstructions = currentState.friendlyObstructions,
                            position = updateEvent.position,
                            playerState = currentState.playerState
                        )

                        is FriendlyObstructionsRegistered -> currentState.copy(
                            friendlyObstructions = currentState.friendlyObstructions + updateEvent.friendlyObstructions
                        )

                        is PlayerStateUpdated -> currentState.copy(
                            playerState = updateEvent.playerState
                        )

                        else -> currentState
                    }
                }

                is AdSessionActive -> {
                    // AdSessionCreated replaces the manager and resets activeAdId to its null
                    // default, carrying obstructions and player state over.
                    when (updateEvent) {
                        is AdSessionCreated ->
                            AdSessionActive(
                                adSessionManager = updateEvent.adSessionManager,
                                friendlyObstructions = currentState.friendlyObstructions,
                                position = updateEvent.position,
                                playerState = currentState.playerState
                            )

                        is FriendlyObstructionsRegistered ->
                            currentState.copy(
                                friendlyObstructions = currentState.friendlyObstructions + updateEvent.friendlyObstructions
                            )

                        is ClickThroughReported -> currentState
                        is AdSessionStarted -> copyActiveStateWithNewActiveAd(
                            currentState,
                            updateEvent.adModel.adId
                        )

                        is OnTrackingEvent -> currentState
                        is PlayerStateUpdated -> currentState.copy(
                            playerState = updateEvent.playerState
                        )

                        // Ending keeps the friendly obstructions and player state for the next
                        // session; destroying drops everything.
                        AdSessionEnded -> Inactive(currentState.friendlyObstructions, currentState.playerState)
                        OnDestroy -> Inactive()

                        // A fatal error keeps the state; the side effect only finishes the active
                        // ad's OM session.
                        OnFatalError -> currentState
                    }
                }
            }
        }

    private fun copyActiveStateWithNewActiveAd(
        currentState: State.AdSessionActive,
        newActiveAdId: String?
    ): AdSessionActive {
        return currentState.copy(
            activeAdId = newActiveAdId
        )
    }

    /**
     * Finishes and drops every session held by the manager.
     */
    private fun destroyOmSdkClasses(manager: AdViewabilitySessionManager) = manager.clearAll()

    init {
        // Each side effect gets the previous state, the current state and the event; the checks
        // run in order and at most one branch fires per event.
        stateUpdater
            .sideEffectObserver
            .observeOn(AndroidSchedulers.mainThread())
            .directSubscribe { (prev, curr, event) ->
                if (curr is AdSessionActive && event is AdSessionStarted) {
                    startAdSessionForVerification(curr, event.view, event.adModel)
                } else if (curr is AdSessionActive && event is PlayerStateUpdated) {
                    updateMediaEventPlayerStates(curr, event.playerState)
                } else if (curr is AdSessionActive && event is OnTrackingEvent) {
                    handleTrackingEvent(curr, event.event, event.adModel)
                } else if (curr is AdSessionActive && event is ClickThroughReported) {
                    sendUserInteractionEvent(curr)
                } else if (event is OnFatalError) {
                    // Uses prev, which equals the current state here because the reducer leaves it
                    // unchanged on a fatal error.
                    handleFatalError(prev)
                } else if (prev is AdSessionActive && event is OnDestroy) {
                    // Uses prev because the reducer has already replaced the state with an empty
                    // Inactive that holds no manager.
                    destroyOmSdkClasses(prev.adSessionManager)
                }
            }

        // Registered after the side-effect subscription is in place; player state observation
        // starts last.
        registerStateUpdater(stateUpdater)

        observePlayerModeChanged()
    }

    /**
     * Finishes only the active ad's OM session; that session stays in the manager and other
     * sessions are untouched. Nothing happens while Inactive or before any ad has started.
     */
    private fun handleFatalError(state: State) {
        if (state is AdSessionActive && state.activeAdId != null) {
            val active = state.adSessionManager.getSessionForAdId(state.activeAdId)?.adSession
            active?.finish()
        }
    }

    private fun handleTrackingEvent(
        active: AdSessionActive,
        event: Event,
        model: AdViewabilityModel
    ) {
        // Runs only through onMediaAndAdEventsForAd, so an ad id with no stored session sends
        // nothing. Events for any ad in the manager are accepted, not just the active one.
        active.adSessionManager.onMediaAndAdEventsForAd(model.adId) { events, adEvents, properties ->
            try {
                when (event) {
                    // START first reports the ad as loaded, non-skippable with autoplay true and
                    // the OM break position, then starts media tracking.
                    START -> {
                        adEvents.loaded(
                            VastProperties.createVastPropertiesForNonSkippableMedia(
                                true,
                                active.position.getOMsdkAdBreakPosition()
                            )
                        )
                        onStartEvent(active, model, events, properties)
                    }
                    IMPRESSION -> {
                        Logger.d("${LOG_TAG}: sending impression to OM")
                        adEvents.impressionOccurred()
                    }
                    FIRST_QUARTILE -> {
                        Logger.d("${LOG_TAG}: sending first quartile to OM")
                        events.firstQuartile()
                    }
                    MIDPOINT -> {
                        Logger.d("${LOG_TAG}: sending midpoint to OM")
                        events.midpoint()
                    }
                    THIRD_QUARTILE -> {
                        Logger.d("${LOG_TAG}: sending third quartile to OM")
                        events.thirdQuartile()
                    }
                    // Complete also finishes and removes this ad's session, and for the last ad it
                    // ends the session state.
                    COMPLETE -> onCompleteEvent(active, model, events)
                    PAUSE -> {
                        Logger.d("${LOG_TAG}: sending pause to OM")
                        events.pause()
                    }
                    RESUME -> {
                        Logger.d("${LOG_TAG}: sending resume to OM")
                        events.resume()
                    }
                    BUFFERING_START -> {
                        Logger.d("${LOG_TAG}: sending buffering start to OM")
                        events.bufferStart()
                    }
                    BUFFERING_END -> {
                        Logger.d("${LOG_TAG}: sending buffering finish to OM")
                        events.bufferFinish()
                    }
                    else -> {
                        // Ignore other events.
                    }
                }
            } catch (e: RuntimeException) {
                // Any runtime error from the SDK is logged and reported with code 201 and no
                // verification context; the catch covers only this one event.
                Logger.e("${LOG_TAG}: Exception while tracking Viewability Measurement Event: ${e.message}", e)
                clientViewabilityTracker.trackAdVerificationError(
                    null,
                    201,
                    R.string.viewability_measurement_exception,
                    e
                )
            }
        }
    }

    /**
     * Attaches debug params only when a debug URL is configured, the sampling check passes, an ad
     * type is known and the properties JSON can be built. Otherwise the session's debug params are
     * left as they were.
     */
    private fun maybeAdDebugAdVerificationScriptToAdSession(verificationAdSession: VerificationAdSession) {
        val debugVerificationUrl = savantValueProvider.getAdsDebugVerificationScriptUrl()
        if (debugVerificationUrl != null && shouldUseDebugVerificationScript()) {
            clientViewabilityTracker.trackingVideoAdType?.let { adType ->
                val additionalProperties =
                    videoAdTrackingUtil.createAdPropertiesJsonString(adType, debugVerificationUrl)
                if (additionalProperties != null) {
                    verificationAdSession.debugAdVerificationParams =
                        DebugAdVerificationParams(
                            resourceUrl = debugVerificationUrl,
                            verificationParams = additionalProperties
                        )
                }
            }
        }
    }

    /**
     * Empty values from the calculator are skipped; only present states are pushed.
     */
    private fun observePlayerModeChanged() {
        // Player state from the calculator is pushed even while Inactive, and the Inactive branch
        // records it so the next session starts with the most recent state.
        playerStateCalculator.observePlayerStateChanges(detachedConfigurationChangedObserver)
            .directSubscribe { x ->
                x.get()?.let { stateUpdater.pushStateUpdate(PlayerStateUpdated(it)) }
            }
    }

    /**
     * Finishes the ad's OM session and removes it from the manager, which also clears the
     * manager's active id. An id with no session still reaches the pod check, and only the last ad
     * of the pod moves the machine to Inactive.
     */
    private fun onAdEnded(
        active: AdSessionActive,
        model: AdViewabilityModel
    ) {
        val adId = model.adId
        active.adSessionManager.getSessionForAdId(adId)?.let {
            it.adSession.finish()
            active.adSessionManager.finishAdSession(adId)
        }
        if (model.isLastAdInPod) {
            stateUpdater.pushStateUpdate(AdSessionEnded)
        }
    }

    private fun onCompleteEvent(
        active: AdSessionActive,
        model: AdViewabilityModel,
        events: MediaEvents
    ) {
        Logger.d("${LOG_TAG}: sending complete to OM")
        events.complete()
        onAdEnded(active, model)
    }

    /**
     * Marks this ad as the manager's active one, which is what click-through reports read. It then
     * starts media tracking and reports start once per verification property of the ad.
     */
    private fun onStartEvent(
        active: AdSessionActive,
        model: AdViewabilityModel,
        events: MediaEvents,
        properties: List<ViewabilityProperties>
    ) {
        active.adSessionManager.setActiveAdSession(model.adId)
        events.start(
            model.viewabilityDuration, // Video duration in seconds
            1f // Video player volume, a number between 0 and 1
        )
        properties.forEach(clientViewabilityTracker::trackAdVerificationStarted)
    }

    /**
     * Sends a click only to the active ad's media events; nothing is sent before an ad's start
     * event or after that ad has finished.
     */
    private fun sendUserInteractionEvent(active: AdSessionActive) {
        active.adSessionManager.getActiveAdSessionMediaEvents()
            ?.adUserInteraction(InteractionType.CLICK)
    }

    private fun shouldUseDebugVerificationScript(): Boolean {
        // Debug builds always qualify. Otherwise the current time modulo 100 gives 0 to 99, so a
        // percentage of 10 passes when the remainder is 0 to 9, about one call in ten.
        return buildConfigUtil.isDebugConfigEnabled() || (System.currentTimeMillis() % 100 < savantValueProvider.getAdsDebugVerificationScriptPercentage())
    }

    /**
     * Only an ad with a stored session is started. The view is registered and the ad and media
     * event objects are created before start, and obstructions are added after it.
     */
    private fun startAdSessionForVerification(
        active: AdSessionActive,
        view: View,
        model: AdViewabilityModel
    ) {
        val adId = model.adId
        active.adSessionManager.getSessionForAdId(adId)?.also {
            // Sets the debug params before adSession is read on the next line; the parser's
            // session factory takes these params as its argument.
            maybeAdDebugAdVerificationScriptToAdSession(it)
            val webAdSession = it.adSession
            // A runtime error in any of these steps is reported with code 203; steps already done,
            // such as created event objects, stay on the session.
            try {
                webAdSession.registerAdView(view)
                it.adEvents = omSdkFactory.createAdEvents(webAdSession)
                it.mediaEvents = omSdkFactory.createMediaEvents(webAdSession)
                webAdSession.start()
                // Obstructions whose view reference is gone are skipped and not counted in
                // friendlyObstructionCount.
                active.friendlyObstructions.forEach { obstruction ->
                    obstruction.view.get()?.let { view ->
                        webAdSession.addFriendlyObstruction(
                            view,
                            obstruction.getFriendlyObstructionPurpose(),
                            null
                        )
                        it.friendlyObstructionCount++
                    }
                }
            } catch (e: RuntimeException) {
                clientViewabilityTracker.trackAdVerificationError(
                    null,
                    203,
                    R.string.failed_to_instantiate_ad_session,
                    e
                )
            }
        }
    }

    private fun updateMediaEventPlayerStates(
        active: AdSessionActive,
        state: PlayerState?
    ) {
        // A null state sends nothing. Otherwise every stored session with media events receives
        // it, and a failure on one is reported with code 202 without stopping the rest.
        state?.also {
            active.adSessionManager.forEachMediaEvents {
                try {
                    it.playerStateChange(state)
                } catch (e: RuntimeException) {
                    clientViewabilityTracker.trackAdVerificationError(
                        null,
                        202,
                        R.string.om_state_change_error,
                        e
                    )
                }
            }
        }
    }

    /**
     * Obstructions are only stored in state; they reach an OM session when that ad is started, not
     * a session already running.
     */
    fun addFriendlyObstructions(newObstructions: List<Obstruction>) =
        stateUpdater.pushStateUpdate(FriendlyObstructionsRegistered(newObstructions))

    /**
     * Begins tracking for a new manager; calling it again while active replaces the manager held
     * in state.
     */
    fun initializeAdSession(
        adSessionManager: AdViewabilitySessionManager,
        position: AdBreakPosition
    ) = stateUpdater.pushStateUpdate(AdSessionCreated(adSessionManager, position))

    override fun onDestroy() {
        super.onDestroy()
        // Pushed after the base class teardown; the side effect then clears the manager held
        // before the reset.
        stateUpdater.pushStateUpdate(StateEvent.OnDestroy)
    }

    /**
     * Non-fatal errors are ignored.
     */
    fun onError(error: AmazonVideoAdsError) {
        if(error.isFatal()) {
            stateUpdater.pushStateUpdate(OnFatalError)
        }
    }

    fun onTrackingEvent(event: Event, adModel: AdViewabilityModel) {
        // Loading events are not forwarded to OM
        if(event != Event.LOADING) {
            stateUpdater.pushStateUpdate(OnTrackingEvent(event, adModel))
        }
    }

    fun reportClickThrough() = stateUpdater.pushStateUpdate(ClickThroughReported)

    /**
     * The view is registered with the OM session only if the manager holds a session for the
     * model's ad id.
     */
    fun startAdSession(view: View, adModel: AdViewabilityModel) =
        stateUpdater.pushStateUpdate(AdSessionStarted(view, adModel))
}
