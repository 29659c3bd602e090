/*
 * Turns ad playback signals into tracking pixel requests and analytics calls through a state
 * machine. Public report and update methods push Events, and processStateUpdate folds each Event
 * into the State and may return one Action. The action handler in the constructor sends every url
 * in that Action as a pixel request; for a TrackEvent it also forwards the event to AdEventTracker
 * and to the completion-rate stream. State starts Inactive, and until setPixelTrackableSource
 * supplies a trackable, only error-with-urls events and availability attachments have any effect.
 * Quartile pixels come from updateSecondsPlayed, which compares the fraction played with fixed
 * thresholds.
 */
package tv.twitch.android.shared.ads.tracking

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.shared.ads.models.PixelTrackable
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent

/**
 * Presenter for processing the state of ad trackables and mapping them into events to report
 */
class AdEventReporter @Inject constructor(
    pixelTrackingClient: PixelTrackingClient,
    private val adTracker: AdEventTracker
) : RxPresenter<AdEventReporter.State, BaseViewDelegate>() {

    /**
     * Emits a ProgressUpdate for the impression and for each quartile or completion handled in
     * trackSpadeEvents; consumers read it through observeCompletionRateProgress.
     */
    private val completionRateDispatcher = EventDispatcher<ProgressUpdate>()
    /**
     * Every Action returned by processStateUpdate is passed to actionHandler, so this handler is
     * where pixel requests are made.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Inactive(),
        actionHandler = { pushAction ->
            when (pushAction) {
                is Action.TrackEvent -> {
                    // Each url is its own request. The empty callbacks drop the result and any
                    // failure, so one failed pixel does not stop the others or the analytics call
                    // below.
                    pushAction.pixelUrls.forEach {  url ->
                        asyncSubscribe(pixelTrackingClient.trackPixel(url), {}, {})
                    }

                    // Analytics run after the pixel requests are started, using the same trackable
                    // and event as the Action.
                    trackSpadeEvents(
                        pushAction.pixelTrackable,
                        pushAction.trackingEvent,
                        pushAction.availabilityComponent
                    )
                }
                is Action.TrackPixelWithoutState -> {
                    // Pixels that have no trackable skip trackSpadeEvents, so they reach no
                    // analytics tracker and no completion-rate update.
                    pushAction.pixelUrls.forEach {  url ->
                        asyncSubscribe(pixelTrackingClient.trackPixel(url), {}, {})
                    }
                }
            }
        },
        stateUpdater = this::processStateUpdate
    )

    init {
        // Property initializers and init blocks run in source order, so stateMachine is already
        // built when it is registered here.
        registerStateMachine(stateMachine)
    }

    /**
     * Builds a fresh Active state for a new trackable, keeping the availability component and
     * resetting isCompleted to false. Example: a trackable set at 10 of 30 seconds gives 0.33, so
     * the position is MIDPOINT, and the impression and first quartile are not reached through
     * position changes.
     */
    private fun calculateActiveStateBasedOnSecondsPlayed(
        newTrackableEvent: Event.NewPixelTrackable,
        availabilityComponent: AvailabilityComponent?
    ): StateAndAction<State, Action> {
        // Zero is checked before dividing, so a start at the very beginning waits at IMPRESSION
        // whatever the duration. Any other value is placed by its fraction of the duration.
        val position = if (newTrackableEvent.secondsPlayed.toFloat() == 0f) Position.IMPRESSION else getPositionFromSecondsPlayed(newTrackableEvent.secondsPlayed.toFloat(), newTrackableEvent.pixelTrackable.duration)

        return State.Active(position = position, pixelTrackable = newTrackableEvent.pixelTrackable, elapsedDuration = newTrackableEvent.secondsPlayed.toFloat(), availabilityComponent = availabilityComponent).noAction()
    }

    /**
     * Both click types send the same click-tracking urls. Only the reported event differs, and the
     * companion variant carries its url through to trackCompanionAdClick.
     */
    private fun fireClickThroughPixels(
        activeState: State.Active,
        clickThroughType: ClickThroughType
    ): StateAndAction<State, Action> {

        val trackEvent = when (clickThroughType) {
            is ClickThroughType.VideoAd -> TrackingEvents.Event.CLICK_THROUGH
            is ClickThroughType.AudioCompanionAd -> TrackingEvents.Event.COMPANION_CLICK_THROUGH(clickThroughType.url)
        }

        return activeState.plus(Action.TrackEvent(
            pixelTrackable = activeState.pixelTrackable,
            pixelUrls = activeState.pixelTrackable.pixelClickTrackingUrls,
            trackingEvent = trackEvent,
            availabilityComponent = activeState.availabilityComponent
        ))
    }

    /**
     * Companion events read their urls from the companion lookup rather than from
     * getPixelUrlsForEventType. That is the only difference from firePixelsForEvent.
     */
    private fun fireCompanionAdPixelsForEvent(
        activeState: State.Active,
        state: Event.OnCompanionAdTrackingEvent
    ): StateAndAction<State, Action> =
        activeState.plus(Action.TrackEvent(
            pixelTrackable = activeState.pixelTrackable,
            pixelUrls = activeState.pixelTrackable.getCompanionAdPixelUrlsForEventType(state.trackingEvent),
            trackingEvent = state.trackingEvent,
            availabilityComponent = activeState.availabilityComponent
        ))

    /**
     * Handles explicit events such as start, pause, mute, buffering and complete. Each one sends
     * the trackable's pixels for that event, even when trackSpadeEvents ignores it.
     */
    private fun firePixelsForEvent(
        activeState: State.Active,
        state: Event.OnTrackingEvent
    ): StateAndAction<State, Action> {
        // special case for complete
        if (state.trackingEvent == TrackingEvents.Event.COMPLETE && activeState.isCompleted) {
            // If updateSecondsPlayed already crossed 100%, it has sent COMPLETE and set
            // isCompleted. An explicit complete then only moves the position to COMPLETED and
            // emits nothing, so COMPLETE is not sent twice.
            return activeState.copy(position = Position.COMPLETED, elapsedDuration = 1.0f).noAction()
        }

        // Otherwise, including a complete report made before playback reached 100%, the event's
        // pixels are sent. This path leaves isCompleted unchanged.
        return activeState.plus(Action.TrackEvent(
            pixelTrackable = activeState.pixelTrackable,
            pixelUrls = activeState.pixelTrackable.getPixelUrlsForEventType(state.trackingEvent),
            trackingEvent = state.trackingEvent,
            availabilityComponent = activeState.availabilityComponent
        ))
    }

    /**
     * Maps a fraction played to the next milestone still to be reported, and each boundary belongs
     * to the higher band. Example with duration 40: 9s is 0.225 and gives FIRST_QUARTILE, 10s is
     * exactly 0.25 and gives MIDPOINT, 30s gives FOURTH_QUARTILE, and 40s or more gives COMPLETED.
     */
    private fun getPositionFromSecondsPlayed(secondsPlayed: Float, duration: Float): Position {
        // Float division does not throw. A zero duration gives infinity for positive seconds and
        // NaN for zero seconds; both fail every comparison below and fall into COMPLETED.
        val percentPlayed = secondsPlayed / duration

        return when {
            percentPlayed < PRE_QUARTILE_PERCENTAGE -> Position.FIRST_QUARTILE
            percentPlayed < QUARTILE_PERCENTAGE -> Position.MIDPOINT
            percentPlayed < POST_QUARTILE_PERCENTAGE -> Position.THIRD_QUARTILE
            percentPlayed < COMPLETE_PERCENTAGE -> Position.FOURTH_QUARTILE
            else -> Position.COMPLETED
        }
    }

    /**
     * The parameter holds the seconds played so far. A change of position sends the event for the
     * position being left, so at most one event goes out per update. Example with a 20s duration
     * at FIRST_QUARTILE: an update to 5s gives MIDPOINT and sends FIRST_QUARTILE. A jump straight
     * to 16s gives FOURTH_QUARTILE and still sends only FIRST_QUARTILE.
     */
    private fun incrementPlaybackTimeAndTrackPixels(
        activeState: State.Active,
        duration: Float
    ): StateAndAction<State, Action> {
        val newPosition = getPositionFromSecondsPlayed(duration, activeState.pixelTrackable.duration)

        // Equal positions produce a null action, so repeated updates inside one band send nothing.
        val action = if (newPosition != activeState.position) {
            val event = activeState.position.toTrackingEvent()
            // Impression pixels are kept in their own list rather than in the per-event lookup, so
            // leaving IMPRESSION needs this branch.
            val urls = when (event) {
                TrackingEvents.Event.IMPRESSION -> activeState.pixelTrackable.pixelImpressionUrls
                else -> activeState.pixelTrackable.getPixelUrlsForEventType(event)
            }

            Action.TrackEvent(
                pixelTrackable = activeState.pixelTrackable,
                pixelUrls = urls,
                trackingEvent = event,
                availabilityComponent = activeState.availabilityComponent
            )
        } else null

        // isCompleted is recomputed on every update, so it is true only while the newest position
        // is COMPLETED. The update that reaches COMPLETED leaves FOURTH_QUARTILE, and that is what
        // sends COMPLETE.
        return activeState.copy(elapsedDuration = duration, position = newPosition, isCompleted = newPosition == Position.COMPLETED).plus(action)
    }

    /**
     * Placeholders that may appear in pixel urls; this class substitutes the two error-code forms.
     */
    private enum class URLMacros(val macro: String) {
        ERROR_CODE("[ERRORCODE]"),
        /**
         * The bracketed error-code placeholder in percent-encoded form.
         */
        ERROR_CODE_ENCODED("%5BERRORCODE%5D"),
        TIME_STAMP("{{timestamp}}"),
        EVENT_TYPE("{{eventtype}}")
    }

    /**
     * Replaces both error-code placeholders in every url with the error's code and leaves other
     * urls unchanged. Example: a url ending in code=[ERRORCODE] with errorCode 405 becomes
     * code=405. An empty list stays empty, so no pixels are sent.
     */
    private fun List<String>.replaceMacrosInPixelUrl(error: VASTError): List<String> =
        map {
            it.replace(URLMacros.ERROR_CODE.macro, error.errorCode.toString())
                .replace(URLMacros.ERROR_CODE_ENCODED.macro, error.errorCode.toString())
        }

    /**
     * Returns the next state and at most one Action without sending anything itself. The state
     * machine hands any Action to the handler in the constructor.
     */
    internal fun processStateUpdate(state: State, stateEvent: Event): StateAndAction<State, Action> {
        return when (state) {
            is State.Inactive -> {
                // Without a trackable there are no urls to look up, so playback, tracking, click
                // and plain error events leave the state unchanged. Errors that bring their own
                // urls are still sent, and an attached availability component is kept for the next
                // trackable.
                when (stateEvent) {
                    is Event.NewPixelTrackable -> calculateActiveStateBasedOnSecondsPlayed(stateEvent, state.availabilityComponent)
                    is Event.UpdateSecondsPlayed -> state.noAction()
                    is Event.OnTrackingEvent -> state.noAction()
                    is Event.OnCompanionAdTrackingEvent -> state.noAction()
                    is Event.OnClickThroughTrackingEvent -> state.noAction()
                    is Event.OnError -> state.noAction()
                    is Event.OnErrorWithUrls -> trackPixelErrorsWithUrls(state, stateEvent)
                    is Event.AttachAvailabilityComponent -> state.copy(availabilityComponent = stateEvent.availabilityComponent).noAction()
                }
            }
            is State.Active -> {
                // A NewPixelTrackable here replaces the current ad, resetting position and
                // completion while keeping the availability component.
                when (stateEvent) {
                    is Event.NewPixelTrackable -> calculateActiveStateBasedOnSecondsPlayed(stateEvent, state.availabilityComponent)
                    is Event.UpdateSecondsPlayed -> incrementPlaybackTimeAndTrackPixels(state, stateEvent.secondsPlayed)
                    is Event.OnTrackingEvent -> firePixelsForEvent(state, stateEvent)
                    is Event.OnCompanionAdTrackingEvent -> fireCompanionAdPixelsForEvent(state, stateEvent)
                    is Event.OnClickThroughTrackingEvent -> fireClickThroughPixels(state, stateEvent.clickThroughType)
                    is Event.OnError -> trackPixelErrors(state, stateEvent)
                    is Event.OnErrorWithUrls -> trackPixelErrorsWithUrls(state, stateEvent)
                    is Event.AttachAvailabilityComponent -> state.copy(availabilityComponent = stateEvent.availabilityComponent).noAction()
                }
            }
        }
    }

    /**
     * Plain errors use the current trackable's error urls. Because the Action is a TrackEvent,
     * they also appear in observeTrackingEvents, while trackSpadeEvents does nothing for ERROR.
     */
    private fun trackPixelErrors(
        activeState: State.Active,
        state: Event.OnError
    ): StateAndAction<State, Action> {
        return activeState.plus(Action.TrackEvent(
            pixelTrackable = activeState.pixelTrackable,
            pixelUrls = activeState.pixelTrackable.pixelErrorUrls.replaceMacrosInPixelUrl(state.vastError),
            trackingEvent = TrackingEvents.Event.ERROR,
            availabilityComponent = activeState.availabilityComponent
        ))
    }

    /**
     * Works from either state because the urls come with the event. The resulting Action carries
     * no trackable.
     */
    private fun trackPixelErrorsWithUrls(
        state: State,
        event: Event.OnErrorWithUrls
    ): StateAndAction<State, Action> {
        return state.plus(Action.TrackPixelWithoutState(
            pixelUrls = event.errorUrls.replaceMacrosInPixelUrl(event.vastError),
            trackingEvent = TrackingEvents.Event.ERROR,
            availabilityComponent = state.availabilityComponent
        ))
    }

    /**
     * Forwards the reported event to the ad analytics tracker. For the impression and quartile
     * milestones it also pushes to the completion-rate stream; the remaining events only send
     * pixels.
     */
    private fun trackSpadeEvents(pixelTrackable: PixelTrackable, trackingEvent: TrackingEvents.Event, availabilityComponent: AvailabilityComponent?) {
        when (trackingEvent) {
            // The Start progress update is pushed before the impression is tracked, whereas the
            // quartile branches below track first and push afterwards.
            TrackingEvents.Event.IMPRESSION -> {
                completionRateDispatcher.pushEvent(ProgressUpdate(CompletionRate.Start, pixelTrackable))
                adTracker.trackAdImpression(availabilityComponent)
            }
            TrackingEvents.Event.CREATIVE_VIEW -> {
                // no-op
            }
            TrackingEvents.Event.FIRST_QUARTILE -> {
                adTracker.trackAdQuartileEvent(CompletionRate.FirstQuartile)
                completionRateDispatcher.pushEvent(ProgressUpdate(CompletionRate.FirstQuartile, pixelTrackable))
            }
            TrackingEvents.Event.MIDPOINT -> {
                adTracker.trackAdQuartileEvent(CompletionRate.Midpoint)
                completionRateDispatcher.pushEvent(ProgressUpdate(CompletionRate.Midpoint, pixelTrackable))
            }
            TrackingEvents.Event.THIRD_QUARTILE -> {
                adTracker.trackAdQuartileEvent(CompletionRate.ThirdQuartile)
                completionRateDispatcher.pushEvent(ProgressUpdate(CompletionRate.ThirdQuartile, pixelTrackable))
            }
            TrackingEvents.Event.COMPLETE -> {
                adTracker.trackAdQuartileEvent(CompletionRate.Finish)
                completionRateDispatcher.pushEvent(ProgressUpdate(CompletionRate.Finish, pixelTrackable))
            }
            TrackingEvents.Event.LOADING -> {
                // no-op
            }
            TrackingEvents.Event.BUFFERING_START -> {
                // no-op
            }
            TrackingEvents.Event.BUFFERING_END -> {
                // no-op
            }
            TrackingEvents.Event.START -> {
                // no-op
            }
            TrackingEvents.Event.PAUSE -> {
                // no-op
            }
            TrackingEvents.Event.RESUME -> {
                // no-op
            }
            TrackingEvents.Event.CLOSE -> {
                // no-op
            }
            TrackingEvents.Event.MUTE -> {
                // no-op
            }
            TrackingEvents.Event.UNMUTE -> {
                // no-op
            }
            // A video click-through is tracked with a null argument, while the companion click
            // passes its url.
            TrackingEvents.Event.CLICK_THROUGH -> {
                adTracker.trackAdClick(null)
            }
            TrackingEvents.Event.VERIFICATION_FAILURE -> {
                // no-op
            }
            TrackingEvents.Event.ERROR -> {
                // no-op
            }
            TrackingEvents.Event.COMPANION_CREATIVE_VIEW -> {
                adTracker.trackCompanionAdImpression()
            }
            is TrackingEvents.Event.COMPANION_CLICK_THROUGH -> {
                adTracker.trackCompanionAdClick(trackingEvent.url)
            }
        }
    }

    /**
     * Stored in the current state of either kind and attached to every later Action. It survives a
     * new trackable being set.
     */
    fun attachAvailabilityComponent(availabilityComponent: AvailabilityComponent) {
        stateMachine.pushEvent(Event.AttachAvailabilityComponent(availabilityComponent))
    }

    /**
     * Has no effect while Inactive, because the error urls come from the current trackable.
     */
    fun reportError(vastError: VASTError) {
        stateMachine.pushEvent(Event.OnError(vastError))
    }

    /**
     * Sent even while Inactive, because the caller supplies the urls.
     */
    fun reportErrorWithUrls(vastError: VASTError, errorUrls: List<String>) {
        stateMachine.pushEvent(Event.OnErrorWithUrls(vastError, errorUrls))
    }

    fun observeCompletionRateProgress(): Flowable<ProgressUpdate> = completionRateDispatcher.eventObserver()

    /**
     * TrackPixelWithoutState actions are filtered out, so errors reported with urls do not appear
     * here.
     */
    fun observeTrackingEvents(): Flowable<Action.TrackEvent> = stateMachine.observeActions().ofType(Action.TrackEvent::class.java)

    fun reportBufferingEnd() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.BUFFERING_END))
    }

    fun reportBufferingStart() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.BUFFERING_START))
    }

    fun reportClickThrough(clickThroughType: ClickThroughType) {
        stateMachine.pushEvent(Event.OnClickThroughTrackingEvent(clickThroughType))
    }

    fun reportCompanionAdCreativeView() {
        stateMachine.pushEvent(Event.OnCompanionAdTrackingEvent(TrackingEvents.Event.COMPANION_CREATIVE_VIEW))
    }

    fun reportComplete() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.COMPLETE))
    }

    fun reportCreativeView() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.CREATIVE_VIEW))
    }

    fun reportLoading() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.LOADING))
    }

    fun reportMute() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.MUTE))
    }

    fun reportPause() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.PAUSE))
    }

    fun reportResume() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.RESUME))
    }

    fun reportStart() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.START))
    }

    fun reportUnmute() {
        stateMachine.pushEvent(Event.OnTrackingEvent(TrackingEvents.Event.UNMUTE))
    }

    /**
     * A secondsPlayed of zero starts at the impression. Any other value starts at the milestone
     * for that fraction, and it replaces any current trackable.
     */
    fun setPixelTrackableSource(pixelTrackable: PixelTrackable, secondsPlayed: Int) {
        stateMachine.pushEvent(Event.NewPixelTrackable(pixelTrackable, secondsPlayed))
    }

    /**
     * Acts only once a trackable is set; each call may send one milestone event.
     */
    fun updateSecondsPlayed(secondsPlayed: Float) {
        stateMachine.pushEvent(Event.UpdateSecondsPlayed(secondsPlayed))
    }

    sealed class ClickThroughType {
        object VideoAd : ClickThroughType()
        data class AudioCompanionAd(val url: String?) : ClickThroughType()
    }

    /**
     * Side effects requested by processStateUpdate and carried out by the constructor's action
     * handler.
     */
    sealed class Action: PresenterAction {
        /**
         * Bundles the urls to send with the trackable and event used for analytics. It is also the
         * item type of observeTrackingEvents.
         */
        data class TrackEvent(
            val pixelTrackable: PixelTrackable,
            val pixelUrls: List<String>,
            val trackingEvent: TrackingEvents.Event,
            val availabilityComponent: AvailabilityComponent?
        ): Action()

        // Fires pixel urls that are not tied to an active trackable
        data class TrackPixelWithoutState(
            val pixelUrls: List<String>,
            val trackingEvent: TrackingEvents.Event,
            val availabilityComponent: AvailabilityComponent?
        ): Action()
    }

    /**
     * Inputs to the state machine, each pushed by one of the public methods above.
     */
    sealed class Event: StateUpdateEvent {
        data class AttachAvailabilityComponent(val availabilityComponent: AvailabilityComponent): Event()
        /**
         * Whole seconds, unlike UpdateSecondsPlayed, which takes a Float.
         */
        data class NewPixelTrackable(val pixelTrackable: PixelTrackable, val secondsPlayed: Int): Event()
        data class UpdateSecondsPlayed(val secondsPlayed: Float): Event()
        data class OnError(val vastError: VASTError): Event()
        data class OnErrorWithUrls(val vastError: VASTError, val errorUrls: List<String>): Event()
        data class OnTrackingEvent(val trackingEvent: TrackingEvents.Event): Event()
        data class OnCompanionAdTrackingEvent(val trackingEvent: TrackingEvents.Event): Event()
        data class OnClickThroughTrackingEvent(val clickThroughType: ClickThroughType): Event()
    }

    /**
     * Ordered milestones. A state's position is the milestone that will be reported when playback
     * moves past it, not the one last reported.
     */
    enum class Position {
        IMPRESSION, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, FOURTH_QUARTILE, COMPLETED;

        fun toTrackingEvent(): TrackingEvents.Event {
            return when (this) {
                IMPRESSION -> TrackingEvents.Event.IMPRESSION
                FIRST_QUARTILE -> TrackingEvents.Event.FIRST_QUARTILE
                MIDPOINT -> TrackingEvents.Event.MIDPOINT
                THIRD_QUARTILE -> TrackingEvents.Event.THIRD_QUARTILE
                // Both final positions map to COMPLETE, so crossing 100% from FOURTH_QUARTILE
                // sends the completion event.
                FOURTH_QUARTILE -> TrackingEvents.Event.COMPLETE
                COMPLETED -> TrackingEvents.Event.COMPLETE
            }
        }
    }

    /**
     * Pairs a milestone with the trackable it was reached on.
     */
    data class ProgressUpdate(val completionRate: CompletionRate, val pixelTrackable: PixelTrackable)

    /**
     * Both variants carry the availability component, so it survives the switch from Inactive to
     * Active.
     */
    sealed class State: PresenterState {
        abstract val availabilityComponent: AvailabilityComponent?

        data class Inactive(override val availabilityComponent: AvailabilityComponent? = null): State()
        /**
         * elapsedDuration is set from each seconds-played update, and isCompleted mirrors whether
         * the latest update reached COMPLETED.
         */
        data class Active(
            val position: Position,
            val pixelTrackable: PixelTrackable,
            val elapsedDuration: Float,
            val isCompleted: Boolean = false,
            override val availabilityComponent: AvailabilityComponent? = null
        ): State()
    }

    /**
     * Fractions of the trackable's duration that bound each position band in
     * getPositionFromSecondsPlayed.
     */
    companion object {
        private const val PRE_QUARTILE_PERCENTAGE = 0.25f
        private const val QUARTILE_PERCENTAGE = 0.5f
        private const val POST_QUARTILE_PERCENTAGE = 0.75f
        private const val COMPLETE_PERCENTAGE = 1.0f
    }
}
