/*
 * Shows a second, muted stream picture by picture during ad pods, using a state machine that goes
 * from Inactive to Bound once a stream is known, to Active.PlayerPrepared when a jitter delay
 * after a preflight message ends, to Playing when the matching ad pod starts, and back to Bound on
 * exit, error or teardown. Stream, pub/sub, player metadata, ad, timer and player mode inputs
 * become events, and the resulting actions go to the action handler or to Rx pipelines set up in
 * init. View states and theatre states are both derived from the machine's state.
 */
package tv.twitch.android.feature.pbyp

import android.annotation.SuppressLint
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.ads.ChannelAdsPubSubEvent
import tv.twitch.android.models.ads.PbypMidrollRequest
import tv.twitch.android.models.ads.PbypPreflightMessage
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.ads.VideoAdType
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TurboUpsellExperiment
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.TwitchTimer
import tv.twitch.android.util.flow

/**
 * Whether the client is in the on group of the Pbyp experiment.
 */
fun ExperimentHelper.isPbypEnabled(): Boolean {
    // Only the experiment check; the presenter's pbypEnabled also requires the turbo upsell during
    // ads experiment to be off.
    return isInOnGroupForBinaryExperiment(Experiment.ADS_PBYP)
}

/**
 * PbypPlayerPresenter comes through a Provider and is fetched only when the lazy
 * pbypPlayerPresenter is first read.
 */
class PbypPresenter @Inject constructor(
    private val pbypPlayerPresenterProvider: Provider<PbypPlayerPresenter>,
    private val experimentHelper: ExperimentHelper,
    private val pubSubController: PubSubController,
    private val twitchTimer: TwitchTimer,
    private val pbypTracker: PbypTracker,
    private val streamModelProvider: DataProvider<StreamModel>,
    @Named("adEventsFlowable") private val adsEventFlowable: Flowable<AdEvent>,
    private val playerModeProvider: PlayerModeProvider,
    private val pbypTheatreDataUpdater: DataUpdater<PbypTheatreState>,
    private val turboUpsellExperiment: TurboUpsellExperiment
) : RxPresenter<PbypPresenter.State, AbstractPbypViewDelegate>() {

    /**
     * The action handler acts on PreparePlayerAfterDelay and TearDownPlayer, while
     * SubscribeToPubSub, PreparePlayer, EnterPbyp and ExitPbyp take effect through pipelines that
     * observe the action stream.
     */
    sealed class Action : PresenterAction {
        data class SubscribeToPubSub(val streamModel: StreamModel) : Action()
        /**
         * isPbypActive is carried unchanged into the emitted midroll request.
         */
        data class PreparePlayerAfterDelay(
            val preflightMessage: PbypPreflightMessage,
            val isPbypActive: Boolean
        ) : Action()

        data class PreparePlayer(
            val streamModel: StreamModel,
            val preflightMessage: PbypPreflightMessage
        ) : Action()

        data class EnterPbyp(
            val commercialId: String
        ) : Action()

        data class ExitPbyp(
            val commercialId: String
        ) : Action()

        /**
         * A null commercialId skips despawn tracking; isCauseByAdSignal is true only for a
         * teardown caused by a SureStream ad in the Pbyp player.
         */
        data class TearDownPlayer(
            val commercialId: String?,
            val isCauseByAdSignal: Boolean = false
        ) : Action()
    }

    sealed class State : PresenterState {
        /**
         * Every state carries the current player mode, so mode changes survive transitions and can
         * be checked from any state.
         */
        abstract val playerMode: PlayerMode

        /**
         * isPbypEnabled is fixed when the state is built, and BindStream leaves Inactive only when
         * it is true, so with Pbyp disabled at construction the machine stays Inactive.
         */
        data class Inactive(val isPbypEnabled: Boolean, override val playerMode: PlayerMode): State()

        /**
         * A stream is known and pub/sub for its channel has been requested, but no Pbyp player is
         * prepared.
         */
        data class Bound(val streamModel: StreamModel, override val playerMode: PlayerMode) : State()

        /**
         * Both active states keep the preflight message whose commercialId is matched against ad
         * pod events and used for tracking and exit actions.
         */
        sealed class Active : State() {
            abstract val streamModel: StreamModel
            abstract val preflightMessage: PbypPreflightMessage
            abstract override val playerMode: PlayerMode

            /**
             * The player was created after the jitter delay, but its ad pod has not started.
             */
            data class PlayerPrepared(
                override val preflightMessage: PbypPreflightMessage,
                override val streamModel: StreamModel,
                override val playerMode: PlayerMode
            ) : Active()

            /**
             * The ad pod with the matching commercial id started while the mode allowed Pbyp.
             */
            data class Playing(
                override val preflightMessage: PbypPreflightMessage,
                override val streamModel: StreamModel,
                override val playerMode: PlayerMode
            ): Active()
        }
    }

    sealed class Event : StateUpdateEvent {
        data class PreflightMessageReceived(
            val preflightMessage: PbypPreflightMessage,
            val isPbypActive: Boolean
        ) : Event()

        /**
         * Pushed when the jitter timer for a PreparePlayerAfterDelay action fires.
         */
        data class CreatePlayerJitterFinished(
            val preflightMessage: PbypPreflightMessage,
            val isPbypActive: Boolean
        ) : Event()

        /**
         * Pushed when the Pbyp player itself reports a SureStream ad start.
         */
        object TearDownPlayerDueToSureStreamAd : Event()

        /**
         * Pushed for each error manifest response after a PreparePlayer action.
         */
        object PbypManifestError: Event()

        data class BindStream(val streamModel: StreamModel) : Event()

        /**
         * A null commercialId never equals the prepared message's id, so it sends PlayerPrepared
         * back to Bound.
         */
        data class ActiveAdPodStarted(val adType: VideoAdType, val commercialId: String?) : Event()

        /**
         * Ends any active state, whatever its commercialId.
         */
        data class AdPodEnded(val adType: VideoAdType, val commercialId: String?) : Event()

        /**
         * Does not always indicate that the current commercial ID should be torn down!
         * It depends which state we are in when it is created and how we choose to handle it in our state machine.
         */
        data class TearDownPlayer(val commercialId: String) : Event()

        data class PlayerModeChanged(
            val playerMode: PlayerMode
        ): Event()

        /**
         * Pushed by the release timer that starts with each PreparePlayer action.
         */
        object TearDownPlayerIfPbypNotActive: Event()
    }

    /**
     * Derived from State in renderView and passed to the view delegate's render.
     */
    sealed class ViewState : PresenterState, ViewDelegateState, ViewDelegateEvent {
        object Inactive : ViewState()
        object PbypEnabled : ViewState()
        object PbypPlayerCreated : ViewState()
        object Hidden : ViewState()
    }

    /**
     * The first read fetches a new instance and registers it for lifecycle events; later reads,
     * including those from the action handler, reuse it.
     */
    private val pbypPlayerPresenter by lazy {
        pbypPlayerPresenterProvider.get()
            .also { registerSubPresenterForLifecycleEvents(it) }
    }

    /**
     * Carries one midroll request for each PreparePlayerAfterDelay action to midrollObserver
     * subscribers.
     */
    private val midrollRequestSubject = EventDispatcher<PbypMidrollRequest>()

    /**
     * Holds the subscription to the Pbyp player's SureStream ad start events, assigned only during
     * the first player creation.
     */
    private var pbypDespawnDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Starts Inactive in VIDEO_AND_CHAT with enablement read once. processStateChange gives each
     * transition, and each resulting action goes to actionHandler. The midroll request is pushed
     * right away, before the jitter delay in handleDelayPlayerCreationAction ends.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Inactive(pbypEnabled, PlayerMode.VIDEO_AND_CHAT),
        actionHandler = { action ->
            when (action) {
                is Action.PreparePlayerAfterDelay -> midrollRequestSubject.pushEvent(PbypMidrollRequest(action.preflightMessage,
                    action.isPbypActive))
                is Action.EnterPbyp -> Unit
                is Action.ExitPbyp -> Unit
                is Action.PreparePlayer -> Unit
                is Action.TearDownPlayer -> {
                    Logger.d(LogTag.PBYP, "tearing down pbyp player")
                    // onInactive stops and releases the inner player, so it is called only while
                    // that presenter is active.
                    if (pbypPlayerPresenter.isActive()) {
                        pbypPlayerPresenter.onInactive()
                    }

                    // Despawn tracking needs a commercial id; the release-timer teardown from
                    // Bound or Inactive passes null and is not tracked.
                    action.commercialId?.let {
                        pbypTracker.trackVideoAdPictureByPictureDespawn(
                            pbypPlayerPresenter.getCurrentTrackingMetadata(it),
                            action.isCauseByAdSignal
                        )
                    }
                }
                is Action.SubscribeToPubSub -> Unit
            }
        },
        stateUpdater = ::processStateChange
    )

    /**
     * Computed on every read, so each preflight event records the current enablement, while the
     * initial state records it only once.
     */
    private val pbypEnabled: Boolean get() {
        return experimentHelper.isPbypEnabled() && !turboUpsellExperiment.isTurboUpsellDuringAdsExperimentEnabled
    }

    /**
     * Each helper below opens one subscription that lasts as long as the presenter; together they
     * route inputs into events and actions into effects.
     */
    init {
        registerSubPresentersForLifecycleEvents(pbypTracker)

        registerStateMachine(stateMachine)

        subscribeToActiveStreamPubSub()
        bindActiveStream()
        handleDelayPlayerCreationAction()
        handleTearDownPbypPlayer()
        showAndHidePbyp()
        pbypPlayerReleaseHatch()
        renderView()
        controlPlayerOnActions()
        observePbypPlayerManifest()
        forwardPlayerModeChangesToStateMachine()
        dispatchPbypTheatreStateUpdates()
    }

    fun attachViewDelegate(pbypViewDelegate: AbstractPbypViewDelegate) {
        attach(pbypViewDelegate)
    }

    fun bindMainPlayerTracking(playerTracker: IPlayerPresenterTracker) {
        pbypTracker.bindMainPlayerTracking(playerTracker)
    }

    /**
     * Preflight messages in the main player's ad metadata feed the same PreflightMessageReceived
     * event that pub/sub midroll requests produce.
     */
    @SuppressLint("CheckResult")
    fun bindPlayerMetadataForVLA(playerMetadataObservable: Flowable<PlayerEvent.Metadata.Ads>) {
        playerMetadataObservable
            .ofType(PlayerEvent.Metadata.Ads.OnPbypPreflightMessage::class.java)
            .directSubscribe { pbypPreflightMessage: PlayerEvent.Metadata.Ads.OnPbypPreflightMessage ->
                Logger.d(LogTag.PBYP, "midroll pubsub event ${pbypPreflightMessage.pbypPreflightMessage}")
                stateMachine.pushEvent(
                    Event.PreflightMessageReceived(
                        preflightMessage = pbypPreflightMessage.pbypPreflightMessage,
                        isPbypActive = pbypEnabled
                    )
                )
            }
    }

    /**
     * Exposes the requests pushed for PreparePlayerAfterDelay actions.
     */
    fun midrollObserver(): Flowable<PbypMidrollRequest> = midrollRequestSubject.eventObserver()

    /**
     * Pure transition function: it returns the next state with an optional action and performs no
     * side effects itself.
     */
    private fun processStateChange(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.BindStream -> when (state) {
                is State.Inactive -> {
                    // Example: enabled Inactive in MINIMIZED receiving BindStream(s) becomes
                    // Bound(s, MINIMIZED) and emits SubscribeToPubSub(s).
                    if (state.isPbypEnabled) {
                        State.Bound(streamModel = event.streamModel, playerMode = state.playerMode)
                            .plus(Action.SubscribeToPubSub(event.streamModel))
                    } else {
                        // With Pbyp disabled, the stream is ignored and nothing is subscribed.
                        state.noAction()
                    }
                }

                is State.Bound -> State.Bound(streamModel = event.streamModel, playerMode = state.playerMode)
                    .plus(Action.SubscribeToPubSub(event.streamModel))

                is State.Active -> {
                    // Tear down player if stream changes
                    if (state.streamModel.id != event.streamModel.id) {
                        // A new stream id ends the session: the state drops to Bound for the new
                        // stream, Pbyp exits for the stored commercial, and pub/sub switches to
                        // the new channel. The return leaves processStateChange with this result
                        // directly.
                        return State.Bound(streamModel = event.streamModel, playerMode = state.playerMode)
                            .plus(Action.ExitPbyp(state.preflightMessage.commercialId))
                            .plus(Action.SubscribeToPubSub(event.streamModel))
                    } else {
                        // The same stream id leaves the active session untouched.
                        state.noAction()
                    }
                }
            }

            is Event.PreflightMessageReceived -> when (state) {
                is State.Bound -> {
                    // Only VIDEO_AND_CHAT and MINIMIZED pass; the state stays Bound, and the
                    // action starts the jitter delay, after which CreatePlayerJitterFinished
                    // arrives.
                    if (isValidForPbyp(playerMode = state.playerMode)) {
                        state.plus(
                            Action.PreparePlayerAfterDelay(
                                preflightMessage = event.preflightMessage,
                                isPbypActive = event.isPbypActive
                            )
                        )
                    } else {
                        // Preflight messages in other modes are dropped, so no delay or midroll
                        // request starts.
                        state.noAction()
                    }
                }

                // No other states should accept inserting player with preflight message
                else -> state.noAction()
            }

            is Event.CreatePlayerJitterFinished -> when (state) {
                is State.Bound -> {
                    // Keeps the Bound state's stream and stores the preflight message so later ad
                    // pod events can be matched by commercialId; the event's isPbypActive is not
                    // used here.
                    State.Active.PlayerPrepared(
                        preflightMessage = event.preflightMessage,
                        streamModel = state.streamModel,
                        playerMode = state.playerMode
                    ).plus(Action.PreparePlayer(state.streamModel, event.preflightMessage))
                }

                // No other states should accept state transition with jitter finished
                else -> state.noAction()
            }

            is Event.ActiveAdPodStarted -> when (state) {
                is State.Active.PlayerPrepared -> {
                    // Example: prepared commercialId c with ActiveAdPodStarted(Client, c) in
                    // VIDEO_AND_CHAT becomes Playing and emits EnterPbyp(c). An id d, a null id,
                    // or a mode other than VIDEO_AND_CHAT or MINIMIZED falls to the branch below.
                    if (state.preflightMessage.commercialId == event.commercialId && isValidForPbyp(state.playerMode)) {
                        State.Active.Playing(
                            preflightMessage = state.preflightMessage,
                            streamModel = state.streamModel,
                            playerMode = state.playerMode
                        )
                            .plus(Action.EnterPbyp(state.preflightMessage.commercialId))
                    } else {
                        // A mismatched pod or mode discards the prepared player: the state returns
                        // to Bound with an immediate TearDownPlayer and no ExitPbyp transition.
                        State.Bound(state.streamModel, playerMode = state.playerMode)
                            .plus(Action.TearDownPlayer(state.preflightMessage.commercialId))
                    }
                }

                else -> state.noAction()
            }

            is Event.AdPodEnded -> when (state) {
                is State.Active -> {
                    // Any pod end exits an active state without checking commercialId. ExitPbyp
                    // starts the exit transition now, and handleTearDownPbypPlayer pushes a
                    // TearDownPlayer event 500 ms later.
                    State.Bound(streamModel = state.streamModel, playerMode = state.playerMode)
                        .plus(Action.ExitPbyp(state.preflightMessage.commercialId))
                }

                // No other states should accept state transition with ad pod ended
                else -> state.noAction()
            }

            is Event.TearDownPlayer -> when (state) {
                is State.Active -> {
                    // In Active, the stored commercial id is used instead of the event's. Other
                    // states still emit a teardown with the event's id; this is the usual path
                    // after ExitPbyp, because the state is already Bound when the delayed event
                    // arrives.
                    State.Bound(streamModel = state.streamModel, playerMode = state.playerMode)
                        .plus(Action.TearDownPlayer(commercialId = state.preflightMessage.commercialId))
                }

                else -> state.plus(Action.TearDownPlayer(commercialId = event.commercialId))
            }

            is Event.TearDownPlayerIfPbypNotActive -> when (state) {
                is State.Active.PlayerPrepared -> {
                    // The release timer fired before the ad pod started, so the prepared player is
                    // dropped. Playing is left running, and Bound or Inactive still tear down with
                    // a null id, so nothing is tracked.
                    State.Bound(streamModel = state.streamModel, playerMode = state.playerMode)
                        .plus(Action.TearDownPlayer(commercialId = state.preflightMessage.commercialId))
                }

                is State.Active.Playing -> state.noAction()

                is State.Bound,
                is State.Inactive -> state.plus(Action.TearDownPlayer(null))
            }

            is Event.TearDownPlayerDueToSureStreamAd -> when (state) {
                is State.Active -> {
                    // A SureStream ad starting inside the Pbyp player ends an active session at
                    // once, flagged as ad-signal-caused for despawn tracking.
                    State.Bound(streamModel = state.streamModel, playerMode = state.playerMode)
                        .plus(Action.TearDownPlayer(commercialId = state.preflightMessage.commercialId, isCauseByAdSignal = true))
                }

                // No other states should accept state transition with SureStream ad signal
                is State.Bound,
                is State.Inactive -> state.noAction()
            }

            is Event.PbypManifestError -> when (state) {
                is State.Active -> {
                    // A failed manifest exits the same way as an ad pod end, so teardown follows
                    // the same 500 ms delay.
                    State.Bound(streamModel = state.streamModel, playerMode = state.playerMode)
                        .plus(Action.ExitPbyp(state.preflightMessage.commercialId))
                }
                else -> state.noAction()
            }

            is Event.PlayerModeChanged -> {
                // Only the mode changes. An active session is not exited when the mode becomes
                // invalid; renderView hides Playing outside VIDEO_AND_CHAT instead.
                updatePlayerMode(state, event.playerMode).noAction()
            }
        }
    }

    /**
     * Copies the state with the new mode, keeping its type and every other field.
     */
    private fun updatePlayerMode(state: State, playerMode: PlayerMode): State = when (state) {
        is State.Active.PlayerPrepared -> state.copy(playerMode = playerMode)
        is State.Active.Playing -> state.copy(playerMode = playerMode)
        is State.Bound -> state.copy(playerMode = playerMode)
        is State.Inactive -> state.copy(playerMode = playerMode)
    }

    @SuppressLint("CheckResult")
    private fun bindActiveStream() {
        // Each stream that passes the id filter below becomes a BindStream event.
        streamModelProvider.dataObserver()
            // Compares by id to prevent excessive updates when the underlying streamModel's other properties change
            .distinctUntilChanged { previous, current -> previous.id == current.id }
            .directSubscribe { streamModel ->
                stateMachine.pushEvent(Event.BindStream(streamModel))
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToActiveStreamPubSub() {
        // switchMap drops the previous channel subscription when a new SubscribeToPubSub arrives,
        // so only the latest bound stream's ads topic feeds midroll requests; other ads event
        // types are filtered out.
        stateMachine.observeActions()
            .ofType(Action.SubscribeToPubSub::class.java)
            .switchMap { subscribeToPubSub ->
                pubSubController.subscribeToTopic(
                    PubSubTopic.ADS.forChannelId(subscribeToPubSub.streamModel.channelId),
                    ChannelAdsPubSubEvent::class.java
                ).ofType(ChannelAdsPubSubEvent.MidrollRequestType::class.java)
            }
            .asyncSubscribe { midrollRequest ->
                Logger.d(LogTag.PBYP, "midroll request: ${midrollRequest.container.commercialId}")
                // pbypEnabled is read when the request arrives, and the request's container serves
                // as the preflight message.
                stateMachine.pushEvent(Event.PreflightMessageReceived(midrollRequest.container, pbypEnabled))
            }
    }

    @SuppressLint("CheckResult")
    private fun handleDelayPlayerCreationAction() {
        // switchMap cancels a pending jitter delay when another PreparePlayerAfterDelay arrives,
        // so only the latest preflight message leads to CreatePlayerJitterFinished.
        stateMachine.observeActions()
            .ofType(Action.PreparePlayerAfterDelay::class.java)
            .switchMap { preparePlayerAfterDelay ->
                val jitterDelayMilliseconds = PbypJitterCalculator.getJitterDelayMilliseconds(preparePlayerAfterDelay.preflightMessage)
                // The delay comes from PbypJitterCalculator, and the map carries the original
                // action through the timer.
                twitchTimer.delay(jitterDelayMilliseconds, TimeUnit.MILLISECONDS).map {
                    preparePlayerAfterDelay
                }
            }
            .asyncSubscribe { preparePlayerAfterDelay ->
                stateMachine.pushEvent(
                    Event.CreatePlayerJitterFinished(
                        preparePlayerAfterDelay.preflightMessage,
                        preparePlayerAfterDelay.isPbypActive
                    )
                )
            }
    }

    @SuppressLint("CheckResult")
    private fun handleTearDownPbypPlayer() {
        // Every ExitPbyp is followed by a TearDownPlayer event after 500 ms. A newer ExitPbyp
        // within that window restarts the timer, and only the newer one's event is pushed.
        stateMachine.observeActions()
            .ofType(Action.ExitPbyp::class.java)
            .switchMap { exitPbyp ->
                twitchTimer.delay(500L, TimeUnit.MILLISECONDS).map {
                    exitPbyp
                }
            }
            .asyncSubscribe { exitPbyp ->
                stateMachine.pushEvent(
                    Event.TearDownPlayer(
                        exitPbyp.commercialId
                    )
                )
            }
    }

    // Tears down the player if it hasn't started playing Pbyp once the release delay has passed
    @SuppressLint("CheckResult")
    private fun pbypPlayerReleaseHatch() {
        // Each PreparePlayer starts a release timer that pushes TearDownPlayerIfPbypNotActive when
        // it fires; a newer PreparePlayer restarts it.
        stateMachine.observeActions()
            .ofType(Action.PreparePlayer::class.java)
            .switchMap { preparePlayerAction ->
                val playerReleaseDelayMillis = calculatePlayerReleaseDelayMillis(preparePlayerAction.preflightMessage.warmupTime)
                // Example: a warmupTime of 10 gives 10 * 2 + 30000 = 30020 ms before the check.
                twitchTimer.delay(playerReleaseDelayMillis, TimeUnit.MILLISECONDS)
            }
            .asyncSubscribe {
                stateMachine.pushEvent(Event.TearDownPlayerIfPbypNotActive)
            }
    }

    // Exits Pbyp when the Pbyp player's manifest request fails
    @SuppressLint("CheckResult")
    private fun observePbypPlayerManifest() {
        // Switches to the Pbyp player's manifest stream on each PreparePlayer. Success responses
        // are ignored here and reach the theatre state through dispatchPbypTheatreStateUpdates.
        stateMachine.observeActions()
            .ofType(Action.PreparePlayer::class.java)
            .switchMap {
                pbypPlayerPresenter.manifestObservable.flow()
            }
            .directSubscribe {
                if (it is ManifestResponse.Error) {
                    stateMachine.pushEvent(Event.PbypManifestError)
                }
            }
    }

    private fun controlPlayerOnActions() {
        // Only actions emitted while a view delegate is attached reach this handler, each paired
        // with that delegate.
        viewAndActionObserver().directSubscribe { (action, viewDelegate) ->
            Logger.d(LogTag.PBYP, "handling action $action")
            when (action) {
                is Action.EnterPbyp -> {
                    Logger.d(LogTag.PBYP, "entering Pbyp")
                    // Starts the show transition, then tracks visibility with a snapshot of the
                    // already created player.
                    viewDelegate.prepareTransitions(R.string.transition_pbyp_show)

                    pbypTracker.trackVideoAdPictureByPictureVisible(
                        pbypPlayerPresenter.getCurrentTrackingMetadata(action.commercialId)
                    )
                }
                is Action.ExitPbyp -> {
                    exitPbyp(viewDelegate)
                }

                is Action.PreparePlayer -> {
                    Logger.d(LogTag.PBYP, "creating Pbyp player")
                    // Creation is handled here because it attaches the Pbyp player to the view
                    // delegate's player view.
                    createPlayer(viewDelegate, action.streamModel, action.preflightMessage.commercialId)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun createPlayer(
        viewDelegate: AbstractPbypViewDelegate,
        streamModel: StreamModel,
        commercialId: String
    ) {
        // stream is set only by initialize and never cleared, so initialization and the SureStream
        // subscription happen on the first PreparePlayer only; later calls reuse the player set up
        // for that first stream.
        if (pbypPlayerPresenter.stream == null) {
            pbypPlayerPresenter.initialize(streamModel)
            // A SureStream ad start in the Pbyp player becomes TearDownPlayerDueToSureStreamAd.
            pbypDespawnDisposable = pbypPlayerPresenter.observeSureStreamAdStartedEvent()
                .subscribe {
                    stateMachine.pushEvent(Event.TearDownPlayerDueToSureStreamAd)
                }
        }
        // Spawn is tracked before onActive, so the snapshot is read before the player is
        // recreated.
        pbypTracker.trackVideoAdPictureByPictureSpawn(
            pbypPlayerPresenter.getCurrentTrackingMetadata(commercialId)
        )

        // isInitialized stays false until value is first read, so the view delegate is created and
        // attached on the first call only.
        if (!viewDelegate.sureStreamPbypViewDelegate.isInitialized()) {
            pbypPlayerPresenter.attachViewDelegate(viewDelegate.sureStreamPbypViewDelegate.value)
        }

        // Recreates and plays the player; the release timer from pbypPlayerReleaseHatch is already
        // running.
        pbypPlayerPresenter.onActive()

        pbypTracker.trackVideoAdPictureByPicturePlaying(
            pbypPlayerPresenter.getCurrentTrackingMetadata(commercialId)
        )
    }

    private fun exitPbyp(viewDelegate: AbstractPbypViewDelegate) {
        Logger.d(LogTag.PBYP, "exiting pbyp")
        // Only the view transition runs here; the delayed TearDownPlayer event releases the player
        // later.
        viewDelegate.prepareTransitions(R.string.transition_pbyp_exit)
    }

    private fun showAndHidePbyp() {
        // Turns ad playback events into pod start and end events; other ad event types are
        // ignored.
        adsEventFlowable.directSubscribe { adEvent ->
            if (adEvent is AdEvent.ClientSide.AdPlaybackStarted) {
                Logger.d(LogTag.PBYP, "ad start ${adEvent.adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.pbypEnabled} && ${adEvent.adMetadata.isFirstAdInPodOfClientSideMidroll()}")
                // Client-side pods start Pbyp only when the ad request snapshot had Pbyp enabled
                // and this is the first ad of the midroll pod.
                if (adEvent.adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.pbypEnabled &&
                    adEvent.adMetadata.isFirstAdInPodOfClientSideMidroll()
                ) {
                    Logger.d(LogTag.PBYP, "client side ad playback started")
                    stateMachine.pushEvent(
                        Event.ActiveAdPodStarted(
                            VideoAdType.Client,
                            adEvent.adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.commercialId
                        )
                    )
                }
            } else if (adEvent is AdEvent.ClientSide.AdPlaybackCompleted) {
                // Only the last ad of a client-side midroll pod ends it.
                if (adEvent.adMetadata.isLastAdInPodOfClientSideMidroll()) {
                    Logger.d(LogTag.PBYP, "client side ad playback complete")
                    stateMachine.pushEvent(
                        Event.AdPodEnded(
                            VideoAdType.Client,
                            adEvent.adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.commercialId
                        )
                    )
                }
            } else if (adEvent is AdEvent.SureStream.AdPlaybackStarted) {
                // SureStream pods need only the first ad in the pod, with no enablement check.
                if (adEvent.sureStreamAdMetadata.isFirstAdInPodOfSureStreamMidroll()) {
                    stateMachine.pushEvent(
                        Event.ActiveAdPodStarted(
                            VideoAdType.SureStream,
                            adEvent.sureStreamAdMetadata.commercialId
                        )
                    )
                }
            } else if (adEvent is AdEvent.SureStream.AdPlaybackCompleted) {
                if (adEvent.sureStreamAdMetadata.isLastAdInPodOfSureStreamMidroll()) {
                    Logger.d(LogTag.PBYP, "SureStream ad playback complete")
                    stateMachine.pushEvent(
                        Event.AdPodEnded(
                            VideoAdType.SureStream,
                            adEvent.sureStreamAdMetadata.commercialId
                        )
                    )
                }
            }
        }
    }

    private fun renderView() {
        // Re-renders on each state change and on each configuration change, mapping the state to a
        // view state for the current view.
        viewStateAndConfigurationChangeObserver()
            .map {
                when (it.state) {
                    is State.Active.PlayerPrepared -> ViewState.PbypPlayerCreated
                    is State.Active.Playing -> {
                        // Only show Pbyp in video and chat player mode, otherwise hide it
                        if (isPbypVisible(it.state.playerMode)) {
                            ViewState.PbypEnabled
                        } else {
                            // MINIMIZED keeps Playing active but Hidden, because isPbypVisible
                            // accepts only VIDEO_AND_CHAT.
                            ViewState.Hidden
                        }
                    }
                    is State.Bound,
                    is State.Inactive -> ViewState.Inactive

                } to it.view
            }
            .directSubscribe { (viewState, view) ->
                view.render(viewState)
            }
    }

    /**
     * Adds 30000 to twice the warmup value, and the caller uses the result as milliseconds.
     */
    private fun calculatePlayerReleaseDelayMillis(warmupDelaySeconds: Int): Long = (warmupDelaySeconds * 2 + 30000).toLong()

    private fun forwardPlayerModeChangesToStateMachine() {
        // Every mode emission becomes PlayerModeChanged, which only updates the mode stored in the
        // state.
        playerModeProvider.playerModeObserver().directSubscribe {
            stateMachine.pushEvent(Event.PlayerModeChanged(it))
        }
    }

    private fun viewAndActionObserver(): Flowable<Pair<Action, AbstractPbypViewDelegate>> {
        // switchMap follows the latest view holder. While the holder has no delegate, the inner
        // stream is empty, so actions emitted then are neither paired nor handled.
        return viewObserver()
            .switchMap { viewDelegateHolder ->
                viewDelegateHolder.get()?.let { viewDelegate ->
                    stateMachine.observeActions()
                        .map { action -> action to viewDelegate }
                } ?: Flowable.empty()
            }
    }

    private fun isValidForPbyp(playerMode: PlayerMode): Boolean {
        return when (playerMode) {
            // These are the modes in which a preflight message may prepare a player and an ad pod
            // may start Pbyp.
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.MINIMIZED -> true
            else -> false
        }
    }

    private fun isPbypVisible(playerMode: PlayerMode): Boolean {
        // Stricter than isValidForPbyp: MINIMIZED may play but is not shown.
        return playerMode == PlayerMode.VIDEO_AND_CHAT
    }

    private fun dispatchPbypTheatreStateUpdates() {
        // Inactive and Bound report Inactive at once. Each Active state maps the Pbyp player's
        // manifest responses with that state, and switchMap drops the previous mapping on each
        // state change.
        stateObserver()
            .switchMap { state ->
                Logger.d(LogTag.PBYP, "state: $state")
                when (state) {
                    // Inactive and Bound states are reported as Inactive to the theatre state updater
                    is State.Inactive, is State.Bound -> Flowable.just(PbypTheatreState.Inactive)
                    is State.Active -> {
                        pbypPlayerPresenter.manifestObservable
                            .map { manifestResponse ->
                                ManifestResponseToTheatreState(state)(manifestResponse)
                            }
                            .flow()
                    }
                }
            }
            .directSubscribe { pbypState ->
                pbypTheatreDataUpdater.pushUpdate(pbypState)
            }
    }
}
