/*
 * Wires Open Measurement viewability reporting for one in-feed video ad through a state machine.
 * At construction it asks the session creator for a verification session and begins listening to
 * the ad's completion-rate and tracking-event streams on the main thread, turning each emission
 * into an Event. Once a session exists the state becomes AdSessionActive, and only there do events
 * become Actions that call the session's OM media or ad-event objects. The Start completion rate
 * registers the view, obstructions and impression, which needs attach to have supplied the view
 * delegate first. Failures go to the client viewability tracker.
 */
package tv.twitch.android.shared.in_feed_ads.video.viewability

import coil.base2.R
import com.iab.omid.library.amazon.adsession.ErrorType
import com.iab.omid.library.amazon.adsession.media.InteractionType
import com.iab.omid.library.amazon.adsession.media.Position
import com.iab.omid.library.amazon.adsession.media.VastProperties
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.AdViewabilityModel
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.Obstruction
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.Traverser
import tv.twitch.android.shared.video.ads.sdk.viewability.AdViewabilitySessionCreator
import tv.twitch.android.shared.video.ads.sdk.viewability.ClientViewabilityTracker
import tv.twitch.android.shared.video.ads.sdk.viewability.VerificationAdSession
import tv.twitch.android.shared.video.ads.sdk.viewability.getFriendlyObstructionPurpose
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.mainThread

/**
 * Reports media events provided by Open Measurement viewability sdk including completion,
 * user interaction and media side effects like pause, resume, and buffering
 */
class InFeedVideoViewabilityPresenter @AssistedInject constructor(
    @Assisted private val inFeedAd: InFeedAd.VideoAd,
    @Assisted private val adEventReporter: AdEventReporter,
    private val sessionCreator: AdViewabilitySessionCreator,
    private val clientViewabilityTracker: ClientViewabilityTracker,
    private val omSdkFactory: OmSdkFactory,
    private val traverser: Traverser
) : RxPresenter<InFeedVideoViewabilityPresenter.State, InFeedVideoViewabilityViewDelegate>() {

    /**
     * Stays null until attach runs; startViewabilitySession needs it for the player view to scan
     * for obstructions and the content view to register, and reports a start error when it is
     * still missing.
     */
    private var viewDelegate: InFeedVideoViewabilityViewDelegate? = null

    /**
     * The initial state holds the ad and an empty obstruction set; every transition here carries
     * that set forward unchanged. In Preparing or Prepared only OnAdSessionManagerCreated has an
     * effect, and all other events are dropped with no action. In AdSessionActive a further
     * OnAdSessionManagerCreated moves to Prepared with the new session; from there only another
     * session event returns to AdSessionActive.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Preparing(inFeedAd.ad, setOf()),
        actionHandler = {
            when (it) {
                is Action.LoadAndTrackImpression -> startViewabilitySession(
                    it.verificationAdSession,
                    it.videoAd.adViewabilityModel,
                    it.friendlyObstructions
                )
                is Action.ReportBufferEnd -> it.verificationAdSession.mediaEvents?.bufferFinish()
                is Action.ReportBufferStart -> it.verificationAdSession.mediaEvents?.bufferStart()
                is Action.ReportSkip -> it.verificationAdSession.mediaEvents?.skipped()
                is Action.ReportPause -> it.verificationAdSession.mediaEvents?.pause()
                is Action.ReportResume -> it.verificationAdSession.mediaEvents?.resume()
                is Action.ReportClick -> it.verificationAdSession.mediaEvents?.adUserInteraction(
                    InteractionType.CLICK
                )
                is Action.ReportError -> it.verificationAdSession.adSession.error(
                    ErrorType.GENERIC,
                    "error"
                )

                is Action.TrackCompletionEvent -> trackCompletionEvent(
                    it.verificationAdSession,
                    it.completionRate,
                    it.videoAd.adViewabilityModel
                )
            }
        },
        stateUpdater = { state, event ->
            when (state) {
                is State.Preparing, is State.Prepared -> when (event) {
                    is Event.OnAdSessionManagerCreated -> State.AdSessionActive(
                        state.videoAd,
                        state.friendlyObstructions,
                        event.verificationAdSession
                    ).noAction()
                    else -> state.noAction()
                }
                is State.AdSessionActive -> when (event) {
                    is Event.OnCompletionRateEvent -> when(event.completionRate){
                        // Start does not emit a media event directly; it triggers the impression
                        // setup, which creates the session's adEvents and mediaEvents that every
                        // later action relies on.
                        CompletionRate.Start -> state + Action.LoadAndTrackImpression(
                            state.friendlyObstructions,
                            state.verificationAdSession,
                            state.videoAd
                        )
                        // Quartile and finish events reaching trackCompletionEvent before the
                        // Start setup has stored adEvents and mediaEvents are skipped there
                        // without being reported.
                        CompletionRate.FirstQuartile,
                        CompletionRate.Midpoint,
                        CompletionRate.ThirdQuartile,
                        CompletionRate.Finish -> state + Action.TrackCompletionEvent(
                            state.verificationAdSession,
                            state.videoAd,
                            event.completionRate
                        )
                    }
                    is Event.OnAdSessionManagerCreated -> State.Prepared(
                        state.videoAd, state.friendlyObstructions, event.verificationAdSession
                    ).noAction()
                    is Event.OnBufferEnd -> state + Action.ReportBufferEnd(state.verificationAdSession)
                    is Event.OnBufferStart -> state + Action.ReportBufferStart(state.verificationAdSession)
                    is Event.OnSkip -> state + Action.ReportSkip(state.verificationAdSession)
                    is Event.OnPause -> state + Action.ReportPause(state.verificationAdSession)
                    is Event.OnResume -> state + Action.ReportResume(state.verificationAdSession)
                    is Event.OnClick -> state + Action.ReportClick(state.verificationAdSession)
                    is Event.OnError -> state + Action.ReportError(
                        state.verificationAdSession,
                        event.error
                    )
                }
            }
        }
    )

    /**
     * The state machine is registered before any work that can push events into it, and both the
     * session request and the stream subscriptions start here, before attach supplies a view
     * delegate.
     */
    init {
        registerStateMachine(stateMachine)
        prepareViewabilitySession()
        observeCompletionRateEvents()
    }

    /**
     * Both streams are moved to the main thread, so events are pushed, and the OM SDK calls made
     * by the resulting actions run on the main thread.
     */
    private fun observeCompletionRateEvents() {
        adEventReporter
            .observeCompletionRateProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .directSubscribe {
                stateMachine.pushEvent(
                    Event.OnCompletionRateEvent(it.completionRate)
                )
            }

        adEventReporter
            .observeTrackingEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .directSubscribe { action ->
                when (action.trackingEvent) {
                    // The handler for ReportError sends ErrorType.GENERIC with the fixed message
                    // "error", so the carried string does not reach the SDK either way.
                    TrackingEvents.Event.ERROR -> stateMachine.pushEvent(Event.OnError(null))
                    TrackingEvents.Event.PAUSE -> stateMachine.pushEvent(Event.OnPause)
                    TrackingEvents.Event.RESUME -> stateMachine.pushEvent(Event.OnResume)
                    TrackingEvents.Event.CLICK_THROUGH -> stateMachine.pushEvent(Event.OnClick)
                    TrackingEvents.Event.BUFFERING_START -> stateMachine.pushEvent(Event.OnBufferStart)
                    TrackingEvents.Event.BUFFERING_END -> stateMachine.pushEvent(Event.OnBufferEnd)
                    else -> Unit // other tracking events are ignored
                }
            }
    }

    /**
     * The single ad is wrapped in a one-ad pod listing its own id, and the session is then looked
     * up by that same id. A missing session or a failed creation both end in
     * trackAdVerificationError and leave the state in Preparing, where later events are dropped.
     */
    private fun prepareViewabilitySession() {
        sessionCreator
            .createAdSession(AdPod.VideoAdPod(VideoAdPod(listOf(inFeedAd.ad), listOf(inFeedAd.ad.id))))
            .directSubscribe({ adSessionManager ->
                adSessionManager.getSessionForAdId(inFeedAd.ad.id)?.let {
                    stateMachine.pushEvent(Event.OnAdSessionManagerCreated(it))
                } ?: trackAdVerificationError(
                    IllegalStateException("error preparing viewability session for in feed ad ${inFeedAd.ad.id} ")
                )
            }, {
                trackAdVerificationError(it)
            })
    }

    private fun startViewabilitySession(
        session: VerificationAdSession,
        model: AdViewabilityModel,
        friendlyObstructions: Set<Obstruction>
    ) {
        // ifNotNull runs the block only when the session and the view delegate are both present.
        // Otherwise started is null and the check below reports a start error.
        val started = NullableUtils.ifNotNull(session, viewDelegate) { adSession, delegate ->
            traverser
                .findObstructingViews(delegate.playerView)
                .take(1)
                .map {
                    // Only the first emission of obstructing views is used, and each view is
                    // wrapped as an obstruction with purpose NOT_VISIBLE.
                    it.map { view ->
                        Obstruction(
                            view,
                            Obstruction.Purpose.NOT_VISIBLE
                        )
                    }
                }
                .mainThread()
                .directSubscribe({ obstructions: List<Obstruction> ->

                    val properties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
                    // The content view and all friendly obstructions are registered before
                    // adSession.start(), as the OM SDK requires them to be set before a session
                    // starts.
                    adSession.adSession.registerAdView(delegate.contentView)
                    (friendlyObstructions + obstructions).forEach {
                        // Obstructions whose view.get() returns null are skipped and not counted,
                        // so friendlyObstructionCount reflects only the views actually registered.
                        it.view.get()?.let { view ->
                            adSession.adSession.addFriendlyObstruction(
                                view,
                                it.getFriendlyObstructionPurpose(),
                                null
                            )
                            adSession.friendlyObstructionCount++
                        }
                    }

                    // Creating AdEvents and MediaEvents must happen before start(), since the OM
                    // SDK rejects creating them on a session that has already started.
                    val events = omSdkFactory.createAdEvents(adSession.adSession)
                    val mediaEvents = omSdkFactory.createMediaEvents(adSession.adSession)

                    adSession.adSession.start()

                    // Storing these on the shared session is what lets later pause, resume,
                    // buffer, click and quartile actions reach the SDK; until then their safe
                    // calls on mediaEvents do nothing.
                    adSession.adEvents = events
                    adSession.mediaEvents = mediaEvents
                    events?.loaded(properties)
                    events?.impressionOccurred()
                    // The media start passes the model's viewabilityDuration and a player volume
                    // of 1.0f, which the SDK treats as full volume.
                    mediaEvents?.start(model.viewabilityDuration, 1.0f)
                    adSession.viewabilityPropertiesList.forEach { properties ->
                        clientViewabilityTracker.trackAdVerificationStarted(properties)
                    }
                }, {
                    trackAdVerificationError(it)
                })
        }
        // Only the missing session or delegate case lands here; failures inside the obstruction
        // stream are reported by the subscription's error handler instead.
        if (started == null) {
            trackAdVerificationError(IllegalStateException("start error"))
        }
    }

    /**
     * Every setup failure, from session creation, session lookup or impression start, is reported
     * the same way: code 204, a null first argument and the feed-ad session string resource.
     */
    internal fun trackAdVerificationError(e: Throwable) {
        clientViewabilityTracker.trackAdVerificationError(
            null,
            204,
            R.string.failed_to_initialize_feed_ad_session,
            e
        )
    }

    private fun trackCompletionEvent(
        session: VerificationAdSession,
        rate: CompletionRate,
        model: AdViewabilityModel,
    ) {
        // Runs only when mediaEvents, adEvents and the properties list are all set, which first
        // happens once the Start setup has finished. Start itself falls to the else branch because
        // its media event is sent in startViewabilitySession.
        NullableUtils.ifNotNull(session.mediaEvents, session.adEvents, session.viewabilityPropertiesList) { mediaEvents, adEvents, viewabilityPropertiesList ->
            try {
                when (rate) {
                    CompletionRate.FirstQuartile -> mediaEvents.firstQuartile()
                    CompletionRate.Midpoint -> mediaEvents.midpoint()
                    CompletionRate.ThirdQuartile -> mediaEvents.thirdQuartile()
                    CompletionRate.Finish -> mediaEvents.complete()
                    else -> Unit // start is reported through LoadAndTrackImpression
                }
            } catch (e: RuntimeException) {
                // A RuntimeException from the SDK is logged twice and reported with code 201
                // rather than rethrown, so one failed quartile does not end the stream
                // subscription.
                Logger.e(
                    LogTag.VIDEO_ADS,
                    "Exception while tracking Viewability Measurement Event: " + e.message,
                    e
                )
                Logger.e(
                    "InFeedViewability " + "Exception while tracking Viewability Measurement Event: " + e.message,
                    e
                )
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
     * The delegate must be attached before the Start completion event arrives, or impression setup
     * fails with a start error.
     */
    override fun attach(viewDelegate: InFeedVideoViewabilityViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
    }

    /**
     * Each action carries the session it acts on, so the action handler never reads current state
     * and uses the session captured at the moment of the transition.
     */
    sealed class Action : PresenterAction {
        data class ReportBufferStart(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportBufferEnd(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportSkip(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportPause(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportResume(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportClick(
            val verificationAdSession: VerificationAdSession
        ) : Action()

        data class ReportError(
            val verificationAdSession: VerificationAdSession,
            val error: String?
        ) : Action()

        /**
         * videoAd supplies the viewability model; the handler passes it to trackCompletionEvent,
         * which does not use it when picking the media event.
         */
        data class TrackCompletionEvent(
            val verificationAdSession: VerificationAdSession,
            val videoAd: VideoAd,
            val completionRate: CompletionRate
        ) : Action()

        /**
         * friendlyObstructions is joined with the obstructions found on the player view, and both
         * sets are registered with the session before it starts.
         */
        data class LoadAndTrackImpression(
            val friendlyObstructions: Set<Obstruction>,
            val verificationAdSession: VerificationAdSession,
            val videoAd: VideoAd,
        ) : Action()
    }

    /**
     * Events come from the session request and from the ad event reporter's streams; the state
     * machine decides whether each one produces an action.
     */
    sealed class Event : StateUpdateEvent {
        data class OnAdSessionManagerCreated(
            val verificationAdSession: VerificationAdSession
        ) : Event()

        data object OnBufferStart : Event()

        data object OnBufferEnd : Event()

        data object OnSkip : Event()

        data object OnPause : Event()

        data object OnResume : Event()

        data object OnClick : Event()

        data class OnError(
            val error: String?
        ) : Event()

        data class OnCompletionRateEvent(
            val completionRate: CompletionRate
        ) : Event()
    }

    /**
     * Preparing has no session yet. Prepared and AdSessionActive both hold one, but only
     * AdSessionActive turns events into reporting actions.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val videoAd: VideoAd
        abstract val friendlyObstructions: Set<Obstruction>
        data class Preparing(
            override val videoAd: VideoAd,
            override val friendlyObstructions: Set<Obstruction>
        ) : State()

        data class Prepared(
            override val videoAd: VideoAd,
            override val friendlyObstructions: Set<Obstruction>,
            val verificationAdSession: VerificationAdSession,
        ) : State()

        data class AdSessionActive(
            override val videoAd: VideoAd,
            override val friendlyObstructions: Set<Obstruction>,
            val verificationAdSession: VerificationAdSession,
        ) : State()
    }

    /**
     * The caller supplies the reporter and the ad for each presenter; the session creator,
     * tracker, SDK factory and traverser are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(adEventReporter: AdEventReporter, inFeedAd: InFeedAd.VideoAd): InFeedVideoViewabilityPresenter
    }
}
