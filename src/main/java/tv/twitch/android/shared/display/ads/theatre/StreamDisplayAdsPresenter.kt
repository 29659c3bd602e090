/*
 * Runs one timed display ad over the theatre player through a state machine that switches between
 * Inactive and Active. Events reach it from several sources: the public showDisplayAd call, the
 * inner DisplayAdPresenter's state and clicks, player mode and coordinator layout, orientation,
 * interruptive-ad and channel-skins flags, and the view's out-animation. Actions drive the inner
 * presenter, the ad event dispatcher, the tracker and the event reporter. Subclasses supply layout
 * validity, drop reasons, the enabled flag, the ad type and the format. The init block wires
 * eligibility, clicks and animation; initialize() must then be called to wire rendering and the
 * other inputs, and onActive() starts the countdown.
 */
package tv.twitch.android.shared.display.ads.theatre

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import tv.twitch.android.app.core.Experience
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
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.dsa.adoverlayicon.DSAAdOverlayIconPresenter
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.AdTrackingEventConstants
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.display.ads.DisplayAdPresenter.State as DisplayAdState
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsViewDelegate.StreamDisplayAdsViewState
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

/**
 * Parameterized by subclasses through the abstract members below. playerCoordinatorStateObserver
 * is only read in respondToPlayerModeChanges(), deduplicated before it becomes an event.
 */
abstract class StreamDisplayAdsPresenter(private val displayAdPresenter: DisplayAdPresenter<*>,
                                         @param:Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
                                         private val theatreAdsStateProvider: TheatreAdsStateProvider,
                                         private val experience: Experience.Helper,
                                         private val dsaAdOverlayIconPresenter: DSAAdOverlayIconPresenter,
                                         @param:Named
                                         private val playerCoordinatorStateObserver: Flowable<PlayerCoordinatorViewState>,
                                         private val tracker: TheatreAdTracker,
                                         private val playerModeProvider: PlayerModeProvider,
                                         private val eventReporter: AdEventReporter) : RxPresenter<StreamDisplayAdsPresenter.State, StreamDisplayAdsViewDelegate>() {

    companion object {}

    /**
     * Both variants carry visibility and eligibility, so layout and blocker flags survive
     * Active/Inactive switches and are already known when the next ad arrives.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val visibilityState: VisibilityState
        abstract val eligibilityState: EligibilityState
        /**
         * remainingDisplayDuration starts at durationSeconds and counts down once per second after
         * the HTML loads. displayAdsState holds the inner presenter's state as last accepted by
         * showDisplayAdOrAbort().
         */
        data class Active(
            val remainingDisplayDuration: Int,
            val durationSeconds: Int,
            val displayAdType: DisplayAdType,
            val displayAdsState: DisplayAdState,
            val adSessionId: String,
            override val visibilityState: VisibilityState,
            override val eligibilityState: EligibilityState
        ) : State()

        /**
         * isAnimatingOut is set true only when the countdown reaches zero; every other path into
         * Inactive sets it false.
         */
        data class Inactive(
            override val visibilityState: VisibilityState,
            override val eligibilityState: EligibilityState,
            val isAnimatingOut: Boolean = false
        ) : State()
    }

    sealed class Action : PresenterAction {
        object HideDisplayAd : Action()
        data class DisplayAdStart(val displayAdInfo: DisplayAdInfo) : Action()
        data class TrackVisibilityChange(
            val visibilityState: AdTrackingEventConstants.VisibilityState,
            val hiddenReason: ResponseDropReason? = null
        ) : Action()
        data class AbortDisplayAd(val abortReason: ResponseDropReason) : Action()
        object TrackAdPodComplete : Action()
        data class TrackClick(val programId: Int?) : Action()
        data class UpdateSecondsPlayed(val secondsPlayed: Float) : Action()
        data class AdFormatDeclined(val dropReason: ResponseDropReason) : Action()
        data class ShowDisplayAd(val displayAdInfo: DisplayAdInfo) : Action()
    }

    /**
     * Checked before an ad enters Active and again, through canAdBeShown(), each time visibility
     * or layout is evaluated.
     */
    abstract fun State.isPlayerLayoutValid(): Boolean

    sealed class UpdateEvent : StateUpdateEvent {
        data class DisplayAdStateUpdate(val displayAdsState: DisplayAdState) : UpdateEvent()
        data class ActiveSecondElapsed(val remainingDisplayDuration: Int) : UpdateEvent()
        data class PlayerModeChanged(val playerMode: PlayerMode) : UpdateEvent()
        data class PlayerViewStateChanged(val playerViewState: PlayerCoordinatorViewState) : UpdateEvent()
        data class ConfigurationChanged(val isLandscape: Boolean) : UpdateEvent()
        data class InterruptiveAdStateChange(val isInterruptiveAdActive: Boolean) : UpdateEvent()
        data class ChannelSkinsStateChange(val isChannelSkinsActive: Boolean) : UpdateEvent()
        object TheaterClosed : UpdateEvent()
        data class DisplayAdReady(
            val displayAdInfo: DisplayAdInfo,
            val adSessionId: String,
            val displayAdsEnabled: Boolean
        ) : UpdateEvent()
        object OutAnimationEnded : UpdateEvent()
        data class AdClicked(val programId: Int?) : UpdateEvent()
    }

    /**
     * Each flag is replaced one at a time by its own update event via copy(), so one flag's change
     * keeps the other's current value.
     */
    data class EligibilityState(
        val isInterruptiveAdPlaying: Boolean,
        val isChannelSkinsActive: Boolean
    ) {
        /**
         * True only when neither blocker is active. For example, channel skins on with no
         * interruptive ad still gives false.
         */
        fun canShowDisplayAd(): Boolean = !isInterruptiveAdPlaying && !isChannelSkinsActive
    }

    /**
     * playerMode stays null until the player mode provider emits for the first time.
     */
    data class VisibilityState(
        val playerMode: PlayerMode?,
        val isLandscape: Boolean,
        val playerViewState: PlayerCoordinatorViewState
    )

    /**
     * Supplies the reason reported when an ad is declined or tracked as Hidden, derived from
     * whatever the subclass reads in the state.
     */
    abstract fun State.getDropReason(): ResponseDropReason

    private val stateMachine: StateMachine<State, UpdateEvent, Action>

    init {
        // Orientation is read once here and then refreshed at once by
        // respondToConfigurationChangeEvents(), which starts with a synthetic emission.
        val initialState = State.Inactive(
            visibilityState = VisibilityState(null, experience.isLandscape, PlayerCoordinatorViewState.DEFAULT),
            eligibilityState = EligibilityState(isInterruptiveAdPlaying = false, isChannelSkinsActive = false),
            isAnimatingOut = false
        )

        // stateUpdater is a pure mapping from state and event to next state plus at most one or
        // two actions. All side effects run in actionHandler.
        stateMachine = StateMachine(
            initialState = initialState,
            stateUpdater = { state, event ->
                when (event) {
                    is UpdateEvent.DisplayAdReady -> {
                        getReadyToShowAdOrAbort(state, event)
                    }
                    is UpdateEvent.DisplayAdStateUpdate -> {
                        showDisplayAdOrAbort(state, event)
                    }
                    is UpdateEvent.ActiveSecondElapsed -> {
                        countDownOrEndAd(state, event)
                    }
                    is UpdateEvent.PlayerModeChanged -> {
                        updateVisibility(state, playerMode = event.playerMode)
                    }
                    is UpdateEvent.PlayerViewStateChanged -> {
                        updateVisibility(state, playerViewState = event.playerViewState)
                    }
                    is UpdateEvent.ConfigurationChanged -> {
                        updateVisibility(state, isLandscape = event.isLandscape)
                    }
                    is UpdateEvent.InterruptiveAdStateChange -> {
                        // Both blocker events share one path; only the flag that changed and the
                        // reason reported on abort differ.
                        hideDisplayAdWhenEligibilityStateChanges(
                            state,
                            state.eligibilityState.copy(isInterruptiveAdPlaying = event.isInterruptiveAdActive),
                            ResponseDropReason.INTERRUPTIVE_AD_STARTED
                        )
                    }
                    is UpdateEvent.ChannelSkinsStateChange -> {
                        hideDisplayAdWhenEligibilityStateChanges(
                            state,
                            state.eligibilityState.copy(isChannelSkinsActive = event.isChannelSkinsActive),
                            ResponseDropReason.CHANNEL_SKINS
                        )
                    }
                    is UpdateEvent.TheaterClosed -> {
                        // Reached from onInactive(). An Active ad is abandoned with a
                        // THEATER_CLOSED abort, and an Inactive state is left as it is.
                        dropDisplayAdIfActive(state)
                    }
                    is UpdateEvent.OutAnimationEnded -> {
                        // Ignored while a (newer) ad is Active. Otherwise it emits HideDisplayAd, which
                        // ends the inner ad and dispatches the End event and the Ended visibility
                        // tracking.
                        if (state is State.Inactive) {
                            State.Inactive(
                                visibilityState = state.visibilityState,
                                eligibilityState = state.eligibilityState,
                                isAnimatingOut = false
                            ) + Action.HideDisplayAd
                        } else {
                            noAction(state)
                        }
                    }
                    is UpdateEvent.AdClicked -> {
                        // Any click, from any state, ends the session without a
                        // countdown-completion event and records the click through TrackClick.
                        State.Inactive(
                            visibilityState = state.visibilityState,
                            eligibilityState = state.eligibilityState,
                            isAnimatingOut = false
                        ) + Action.TrackClick(event.programId)
                    }
                }
            },
            actionHandler = { action ->
                when (action) {
                    is Action.ShowDisplayAd -> {
                        // Only asks the inner presenter to show the ad. Start tracking waits for
                        // DisplayAdStart, which is emitted once the inner state reports loaded
                        // HTML.
                        displayAdPresenter.showDisplayAd(action.displayAdInfo)
                    }
                    is Action.HideDisplayAd -> {
                        // Emitted only after the out-animation has ended, so the inner ad is torn
                        // down after the view has animated away.
                        displayAdPresenter.hideDisplayAd()
                        adEventDispatcher.pushEvent(AdEvent.DisplayAd.End)
                        tracker.trackStreamDisplayAdVisibilityState(AdTrackingEventConstants.VisibilityState.Ended)
                    }
                    is Action.DisplayAdStart -> {
                        // Runs only when loaded HTML meets a showable layout. Start is therefore
                        // tracked once per ad, on the first loaded transition.
                        eventReporter.attachAvailabilityComponent(AvailabilityComponent.DisplayAds)
                        eventReporter.setPixelTrackableSource(action.displayAdInfo, 0)
                        adEventDispatcher.pushEvent(AdEvent.DisplayAd.Start(action.displayAdInfo))
                        tracker.trackStreamDisplayAdVisibilityState(AdTrackingEventConstants.VisibilityState.Started)
                    }
                    is Action.TrackVisibilityChange -> {
                        tracker.trackStreamDisplayAdVisibilityState(action.visibilityState, action.hiddenReason)
                    }
                    is Action.AbortDisplayAd -> {
                        tracker.trackStreamDisplayAdVisibilityState(AdTrackingEventConstants.VisibilityState.Aborted, action.abortReason)
                    }
                    is Action.AdFormatDeclined -> {
                        // Declines are reported with the subclass's multiAdFormat, so every drop
                        // of this presenter carries the same format.
                        tracker.trackRequestDrop(action.dropReason, multiAdFormat)
                    }
                    is Action.TrackClick -> {
                        tracker.trackAdClick(action.programId)
                    }
                    is Action.TrackAdPodComplete -> {
                        tracker.trackAdPodComplete()
                    }
                    is Action.UpdateSecondsPlayed -> {
                        eventReporter.updateSecondsPlayed(action.secondsPlayed)
                    }
                }
            }
        )

        registerStateMachine(stateMachine)
        // Lets the DSA icon presenter, tracker and event reporter follow this presenter's
        // lifecycle.
        registerSubPresentersForLifecycleEvents(dsaAdOverlayIconPresenter, tracker, eventReporter)
        registerInternalObjectForLifecycleEvents(theatreAdsStateProvider)
        // Started here rather than in initialize(), so blocker flags are tracked even before
        // initialize() is called.
        observeEligibilityUpdates()

        // Both inner click actions turn into AdClicked. NotifyAdClicked carries no program id, so
        // its click is tracked with null.
        directSubscribe(displayAdPresenter.observeActions()) { action ->
            when (action) {
                is DisplayAdPresenter.Action.NotifyAdClicked -> {
                    stateMachine.pushEvent(UpdateEvent.AdClicked(null))
                }
                is DisplayAdPresenter.Action.OpenModal -> {
                    // The modal open is tracked with the opened ad's program id.
                    stateMachine.pushEvent(UpdateEvent.AdClicked(action.displayAdInfo.programId))
                }
                else -> Unit
            }
        }

        // The view reports when its out-animation finishes. This event is what finally triggers
        // HideDisplayAd.
        directSubscribe(
            viewEventObserver()
                .ofType(StreamDisplayAdsViewDelegate.ViewEvent.OutAnimationEnded::class.java)
        ) { stateMachine.pushEvent(UpdateEvent.OutAnimationEnded) }
    }

    /**
     * The view is Visible only when canAdBeShown() holds. Otherwise Hidden carries whether an
     * Active ad is being held back; for example, an Active state whose inner ad is still loading
     * gives Hidden(true). This flag, unlike isActiveButHidden(), does not require loaded HTML.
     */
    private fun convertStateToViewState(state: State): StreamDisplayAdsViewState {
        val isActiveButHidden = state is State.Active && !state.canAdBeShown()

        return if (state is State.Active && state.canAdBeShown()) {
            StreamDisplayAdsViewState.Visible
        } else {
            StreamDisplayAdsViewState.Hidden(isActiveButHidden)
        }
    }

    /**
     * Requires all of these: Active, inner state Active, HTML loaded, and a layout the subclass
     * accepts. It drives the view, the DSA icon and visibility tracking.
     */
    protected fun State.canAdBeShown(): Boolean {
        return (this is State.Active &&
                this.displayAdsState is DisplayAdState.Active &&
                this.displayAdsState.isHtmlLoaded &&
                this.isPlayerLayoutValid())
    }

    /**
     * Each tick gives the new remaining time. For example, with durationSeconds 15 and a tick of
     * 14, timeElapsed is 1 and the state stores 14. A tick of 0 reports 15 seconds played, goes
     * Inactive with isAnimatingOut true and tracks pod completion. Ticks that arrive while
     * Inactive are ignored.
     */
    private fun countDownOrEndAd(
        state: State,
        event: UpdateEvent.ActiveSecondElapsed
    ): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                val timeElapsed = state.durationSeconds - event.remainingDisplayDuration
                if (event.remainingDisplayDuration > 0) {
                    val updatedState = state.copy(
                        remainingDisplayDuration = event.remainingDisplayDuration
                    )
                    updatedState + Action.UpdateSecondsPlayed(timeElapsed.toFloat())
                } else {
                    val inactiveState = State.Inactive(
                        visibilityState = state.visibilityState,
                        eligibilityState = state.eligibilityState,
                        isAnimatingOut = true
                    )
                    (inactiveState + Action.UpdateSecondsPlayed(timeElapsed.toFloat())) + Action.TrackAdPodComplete
                }
            }
            is State.Inactive -> noAction(state)
        }
    }

    /**
     * Forms a loop: each new remaining value starts a one-second timer, the timer pushes value
     * minus one, and the state update emits the next value. For example, 15 leads to 14 after a
     * second, and so on down to 0.
     */
    private fun countdownTimeRemaining() {
        // Only Active states with loaded HTML count, so time spent loading is not counted.
        // distinctUntilChanged keeps visibility-only updates from restarting the timer, and
        // switchMap drops a pending timer when a different value arrives.
        val timeRemainingToDisplayAd = stateObserver()
            .ofType(State.Active::class.java)
            .filter { it.displayAdsState is DisplayAdState.Active && it.displayAdsState.isHtmlLoaded }
            .map { it.remainingDisplayDuration }
            .distinctUntilChanged()
            .switchMap { remainingDisplayDuration ->
                Flowable.timer(1, TimeUnit.SECONDS).map { remainingDisplayDuration }
            }

        // Disposed when the presenter goes inactive and resubscribed by onActive(), so the
        // countdown runs only while the presenter is active.
        asyncSubscribe(timeRemainingToDisplayAd, DisposeOn.INACTIVE) { remainingTime ->
            stateMachine.pushEvent(UpdateEvent.ActiveSecondElapsed(remainingTime - 1))
        }
    }

    /**
     * Abandons the session without a HideDisplayAd action; only the abort with THEATER_CLOSED is
     * tracked.
     */
    private fun dropDisplayAdIfActive(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                val inactiveState = State.Inactive(
                    visibilityState = state.visibilityState,
                    eligibilityState = state.eligibilityState,
                    isAnimatingOut = false
                )
                inactiveState + Action.AbortDisplayAd(ResponseDropReason.THEATER_CLOSED)
            }
            is State.Inactive -> noAction(state)
        }
    }

    /**
     * The checks run in this order. A disabled flag is reported as EXPERIMENT_DROP even while
     * another ad is running, and every decline keeps the current state. On success the new Active
     * state starts with the inner state Inactive and the full duration remaining.
     */
    private fun getReadyToShowAdOrAbort(
        state: State,
        event: UpdateEvent.DisplayAdReady
    ): StateAndAction<State, Action> {
        return if (!event.displayAdsEnabled) {
            // early return if display ads are disabled - don't even process
            state + Action.AdFormatDeclined(ResponseDropReason.EXPERIMENT_DROP)
        } else if (state is State.Active) {
            // early return if display ad is already running
            state + Action.AdFormatDeclined(ResponseDropReason.DISPLAY_AD_ALREADY_RUNNING)
        } else if (state.eligibilityState.canShowDisplayAd() && state.isPlayerLayoutValid()) {
            val activeState = State.Active(
                remainingDisplayDuration = event.displayAdInfo.durationSeconds,
                durationSeconds = event.displayAdInfo.durationSeconds,
                displayAdType = event.displayAdInfo.displayAdType,
                displayAdsState = DisplayAdState.Inactive,
                adSessionId = event.adSessionId,
                visibilityState = state.visibilityState,
                eligibilityState = state.eligibilityState
            )
            activeState + Action.ShowDisplayAd(event.displayAdInfo)
        } else {
            state + Action.AdFormatDeclined(state.getDropReason())
        }
    }

    /**
     * The blockers are tested on the new eligibility. An Active ad goes Inactive when either flag
     * is now set, and is aborted with the given reason only if the inner ad had reached its Active
     * state. A flag being cleared only stores the new eligibility.
     */
    private fun hideDisplayAdWhenEligibilityStateChanges(
        state: State,
        eligibilityState: EligibilityState,
        reason: ResponseDropReason
    ): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> if (eligibilityState.isInterruptiveAdPlaying || eligibilityState.isChannelSkinsActive) {
                val inactiveState = State.Inactive(
                    visibilityState = state.visibilityState,
                    eligibilityState = eligibilityState,
                    isAnimatingOut = false
                )
                // Adding null yields the new state with no action, so an ad that was still loading
                // is dropped without abort tracking.
                inactiveState + if (state.displayAdsState is DisplayAdState.Active) {
                    Action.AbortDisplayAd(reason)
                } else {
                    null
                }
            } else {
                noAction(updateEligibility(state, eligibilityState))
            }
            is State.Inactive -> noAction(updateEligibility(state, eligibilityState))
        }
    }

    /**
     * Unlike the Hidden flag in convertStateToViewState(), this requires loaded HTML, so an ad
     * that is still loading is never tracked as hidden.
     */
    private fun isActiveButHidden(state: State): Boolean {
        return (state is State.Active
                && state.displayAdsState is DisplayAdState.Active
                && state.displayAdsState.isHtmlLoaded
                && !state.isPlayerLayoutValid())
    }

    /**
     * Compares the state before and after a visibility change. A loaded ad that loses a valid
     * layout is tracked as Hidden with the subclass drop reason; one that regains it is tracked as
     * Revealed. Any other change produces no tracking.
     */
    private fun maybeAddTrackVisibilityAction(
        activeState: State.Active,
        prevActiveState: State.Active
    ): StateAndAction<State, Action> {
        val action = when {
            prevActiveState.canAdBeShown() && isActiveButHidden(activeState) -> {
                Action.TrackVisibilityChange(
                    AdTrackingEventConstants.VisibilityState.Hidden,
                    activeState.getDropReason()
                )
            }
            isActiveButHidden(prevActiveState) && activeState.canAdBeShown() -> {
                Action.TrackVisibilityChange(AdTrackingEventConstants.VisibilityState.Revealed)
            }
            else -> null
        }
        return activeState + action
    }

    /**
     * Each provider emission becomes an event. Whether it hides an ad is decided in
     * hideDisplayAdWhenEligibilityStateChanges().
     */
    private fun observeEligibilityUpdates() {
        directSubscribe(theatreAdsStateProvider.isInterruptiveAdActive()) { isActive ->
            stateMachine.pushEvent(UpdateEvent.InterruptiveAdStateChange(isActive))
        }

        directSubscribe(theatreAdsStateProvider.isChannelSkinsActive()) { isActive ->
            stateMachine.pushEvent(UpdateEvent.ChannelSkinsStateChange(isActive))
        }
    }

    /**
     * Rendering is skipped only when both the view state is equal and the view is the same
     * instance, so a new view after a configuration change is rendered even if the state did not
     * change.
     */
    private fun renderView() {
        directSubscribe(
            viewStateAndConfigurationChangeObserver()
                .map { convertStateToViewState(it.state) to it.view }
                .distinctUntilChanged { (prevViewState, prevView), (viewState, view) ->
                    prevViewState == viewState && prevView === view
                }
        ) { (viewState, view) ->
            view.render(viewState)
        }
    }

    /**
     * startWith(Unit) pushes the current orientation once at subscription; each later
     * configuration change re-reads it from experience.
     */
    private fun respondToConfigurationChangeEvents() {
        directSubscribe(
            configurationChangedObserver
                .map { Unit }
                .startWith(Unit)
        ) {
            stateMachine.pushEvent(UpdateEvent.ConfigurationChanged(experience.isLandscape))
        }
    }

    private fun respondToPlayerModeChanges() {
        directSubscribe(playerModeProvider.playerModeObserver()) { playerMode ->
            stateMachine.pushEvent(UpdateEvent.PlayerModeChanged(playerMode))
        }

        // Identical consecutive coordinator states are dropped before they become events, which
        // avoids redundant visibility evaluations.
        directSubscribe(
            playerCoordinatorStateObserver
                .distinctUntilChanged()
        ) { playerViewState ->
            stateMachine.pushEvent(UpdateEvent.PlayerViewStateChanged(playerViewState))
        }
    }

    /**
     * Acts only on the transition of the inner ad into Active with loaded HTML. If the layout and
     * state allow showing, DisplayAdStart is emitted; otherwise the session goes Inactive with a
     * decline.
     */
    private fun showDisplayAdOrAbort(
        state: State,
        event: UpdateEvent.DisplayAdStateUpdate
    ): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                val activeState = state.copy(displayAdsState = event.displayAdsState)
                if (activeState.displayAdsState is DisplayAdState.Active &&
                    activeState.displayAdsState.isHtmlLoaded &&
                    (state.displayAdsState !is DisplayAdState.Active ||
                            !state.displayAdsState.isHtmlLoaded)) {
                    // The HTML content has just loaded - start the ad if it can be shown
                    if (activeState.canAdBeShown()) {
                        // activeState is stored here so that later canAdBeShown() checks and the
                        // countdown see the loaded inner state.
                        activeState + Action.DisplayAdStart(activeState.displayAdsState.displayAdInfo)
                    } else {
                        // Abort if we have some other stopper... and cancel the display ad
                        (State.Inactive(
                            visibilityState = state.visibilityState,
                            eligibilityState = state.eligibilityState,
                            isAnimatingOut = false
                        ) + Action.AdFormatDeclined(state.getDropReason()))
                    }
                } else {
                    // Any other inner update returns the state unchanged, without storing the new
                    // inner state.
                    noAction(state)
                }
            }
            is State.Inactive -> noAction(state)
        }
    }

    /**
     * Replaces only eligibility and keeps every other field of either variant.
     */
    private fun updateEligibility(state: State, eligibilityState: EligibilityState): State {
        return when (state) {
            is State.Active -> state.copy(eligibilityState = eligibilityState)
            is State.Inactive -> state.copy(eligibilityState = eligibilityState)
        }
    }

    /**
     * Identical consecutive inner states are dropped before they reach showDisplayAdOrAbort().
     */
    private fun updateStateWhenDisplayAdStateChanges() {
        directSubscribe(displayAdPresenter.stateObserver().distinctUntilChanged()) { displayAdState ->
            stateMachine.pushEvent(UpdateEvent.DisplayAdStateUpdate(displayAdState))
        }
    }

    /**
     * Each caller passes one changed field; null arguments keep the stored values, so playerMode
     * cannot be reset to null here. Only Active states are checked for Hidden or Revealed
     * tracking.
     */
    private fun updateVisibility(
        state: State,
        playerMode: PlayerMode? = null,
        isLandscape: Boolean? = null,
        playerViewState: PlayerCoordinatorViewState? = null
    ): StateAndAction<State, Action> {
        val visibilityState = state.visibilityState.copy(
            playerMode = playerMode ?: state.visibilityState.playerMode,
            isLandscape = isLandscape ?: state.visibilityState.isLandscape,
            playerViewState = playerViewState ?: state.visibilityState.playerViewState
        )

        return when (state) {
            is State.Active -> {
                val activeState = state.copy(visibilityState = visibilityState)
                maybeAddTrackVisibilityAction(activeState, state)
            }
            is State.Inactive -> {
                noAction(state.copy(visibilityState = visibilityState))
            }
        }
    }

    /**
     * Must be called once after construction to start rendering and to feed inner state, player
     * mode and orientation into the state machine. Subclasses may extend it.
     */
    open fun initialize() {
        renderView()
        updateStateWhenDisplayAdStateChanges()
        respondToPlayerModeChanges()
        respondToConfigurationChangeEvents()

        // show the DSA icon only while the ad can be shown
        directSubscribe(stateObserver()) { state ->
            when (state) {
                is State.Inactive -> dsaAdOverlayIconPresenter.hideIcon()
                is State.Active ->
                    if (state.canAdBeShown()) {
                        // The icon follows canAdBeShown(), so it is hidden while the ad loads, is
                        // blocked by layout, or is Inactive.
                        dsaAdOverlayIconPresenter.showIcon()
                    } else {
                        dsaAdOverlayIconPresenter.hideIcon()
                    }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Subscribed on each activation, because the countdown subscription is disposed on
        // INACTIVE.
        countdownTimeRemaining()
    }

    override fun onInactive() {
        // Pushed before the base class's inactive handling, so an Active ad is dropped and its
        // abort tracked first.
        stateMachine.pushEvent(UpdateEvent.TheaterClosed)
        super.onInactive()
    }

    /**
     * Passes the container to the inner presenter, which shows the ad in it.
     */
    fun setDisplayAdContainer(displayAdContainer: ViewDelegateContainer) {
        displayAdPresenter.setViewDelegateContainer(displayAdContainer)
    }

    /**
     * Builds the ad info from the response, using the subclass's displayAdType and the given
     * duration. The enabled flag is read here, at call time, and passed in the event, so the state
     * updater never calls areDisplayAdsEnabled().
     */
    fun showDisplayAd(
        adSessionId: String,
        durationSeconds: Int,
        displayAdResponse: DisplayAdResponse
    ) {
        val displayAdInfo = DisplayAdInfo(
            widthPx = displayAdResponse.width,
            heightPx = displayAdResponse.height,
            impressionUrl = displayAdResponse.impressionUrl,
            displayAdType = displayAdType,
            htmlContent = displayAdResponse.htmlContent,
            adId = displayAdResponse.adId,
            programId = displayAdResponse.programId,
            creativeCfId = displayAdResponse.creativeCfId,
            creativeId = displayAdResponse.creativeId,
            durationSeconds = durationSeconds,
            transparencyInfo = displayAdResponse.transparencyInfo
        )
        stateMachine.pushEvent(UpdateEvent.DisplayAdReady(displayAdInfo, adSessionId, areDisplayAdsEnabled()))
    }

    /**
     * Read once per showDisplayAd call; false leads to an EXPERIMENT_DROP decline.
     */
    abstract fun areDisplayAdsEnabled(): Boolean

    abstract val displayAdType: DisplayAdType
    /**
     * Reported with every AdFormatDeclined drop.
     */
    abstract val multiAdFormat: MultiAdFormat
}
