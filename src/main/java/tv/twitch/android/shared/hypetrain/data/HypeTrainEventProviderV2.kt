/*
 * Turns hype train data for one channel into an ordered stream of HypeTrainEvent values, emitted
 * one at a time. A reducer (getNewState) moves a State machine from Init through Idling,
 * Approaching and Ongoing. It does this as StateEvents arrive from fetch responses, pubsub
 * messages and the caller's bind, prepareNextEvent and endHypeTrain calls. A side-effect stream
 * looks at each state and event to decide whether to fetch from the data source, and feeds the
 * responses back in as further StateEvents. Each Bound state carries a mutable pending-event queue
 * that the reducer culls and fills in place, and a subscriber in init drains it one entry at a
 * time, waiting for prepareNextEvent before emitting the next.
 */
package tv.twitch.android.shared.hypetrain.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainAction
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainTracker
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainEventType
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LimitedQueue
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.toMaybe

/**
 * Presenter with no view: its only output is hypeTrainEventObserver, and nothing is fetched,
 * subscribed or emitted until bind has moved the state out of Init.
 */
class HypeTrainEventProviderV2 @Inject constructor(
    private val dataSource: IHypeTrainDataSource,
    private val pubsubParser: HypeTrainPubSubParserV2,
    private val coreDateUtil: CoreDateUtil,
    private val hypeTrainTracker: HypeTrainTracker,
    private val experimentHelper: ExperimentHelper
) : RxPresenter<HypeTrainEventProviderV2.State, BaseViewDelegate>(), IHypeTrainEventProvider {

    /**
     * Init lasts only until the first bind; every later state is Bound and holds the channel id
     * and the queue.
     */
    sealed class State : PresenterState {
        object Init : State()

        /**
         * isEventProcessing is true from the moment an event is emitted until prepareNextEvent,
         * and while it is true the drain in init emits nothing; Idling fixes it to false.
         */
        sealed class Bound(open val isEventProcessing: Boolean) : State() {
            abstract val channelId: Int
            /**
             * The same queue instance is passed through copy() and into the next Bound subtype, so
             * changes made by the reducer or by the drain are seen by every later state; only
             * createIdlingState starts a new one.
             */
            abstract val pendingEvents: LimitedQueue<HypeTrainPendingEvent>

            data class Idling(
                override val channelId: Int,
                override val pendingEvents: LimitedQueue<HypeTrainPendingEvent>
            ) : Bound(false)

            data class Ongoing(
                override val channelId: Int,
                override val pendingEvents: LimitedQueue<HypeTrainPendingEvent>,
                override val isEventProcessing: Boolean,
                val hypeTrainExecution: HypeTrainExecution
            ) : Bound(isEventProcessing)

            /**
             * Entered from Idling only when the approaching data expires more than
             * APPROACHING_MIN_EXPIRATION_TIME_IN_SECONDS from now.
             */
            data class Approaching(
                override val channelId: Int,
                override val pendingEvents: LimitedQueue<HypeTrainPendingEvent>,
                override val isEventProcessing: Boolean,
                val approaching: HypeTrainApproaching
            ) : Bound(isEventProcessing)
        }
    }

    /**
     * Reducer inputs: caller calls (ChannelIdSet, EventCompleted, HypeTrainCompleted), activation
     * (OnActive), fetch results, pubsub messages, and EventStarted, which the drain pushes itself.
     */
    sealed class StateEvent : StateUpdateEvent {
        object OnActive : StateEvent()
        data class ChannelIdSet(val channelId: Int) : StateEvent()
        data class PubSubEventReceived(val pubSubEvent: HypeTrainPubSubEventV2) : StateEvent()
        data class ApproachingResponseReceived(val response: HypeTrainResponse.Approaching) : StateEvent()
        data class OngoingResponseReceived(val response: HypeTrainResponse.Ongoing) : StateEvent()
        object NoneResponseReceived : StateEvent()
        data class EventStarted(val event: HypeTrainEvent) : StateEvent()
        object EventCompleted : StateEvent()
        object HypeTrainCompleted : StateEvent()
    }

    /**
     * Queue entries become HypeTrainEvents only in a matching state: Ongoing converts PubSubEvent,
     * NewHypeTrainEvent and ResetHypeTrainEvent, and Approaching converts only
     * ApproachingUpdatedEvent.
     */
    sealed class HypeTrainPendingEvent {
        object NewHypeTrainEvent : HypeTrainPendingEvent()
        data class PubSubEvent(val pubsubEvent: HypeTrainPubSubEventV2) : HypeTrainPendingEvent()
        data class ApproachingUpdatedEvent(val approaching: HypeTrainApproaching) : HypeTrainPendingEvent()
        object ResetHypeTrainEvent : HypeTrainPendingEvent()
    }

    /**
     * What the side-effect stream needs to produce a response: a channel to fetch, or a start
     * message that is parsed locally with no fetch.
     */
    private sealed class HypeTrainFetchParam {
        data class ChannelId(val channelId: Int) : HypeTrainFetchParam()
        data class StartPubSubEvent(val pubSub: HypeTrainPubSubEventV2.HypeTrainStartV2) : HypeTrainFetchParam()
    }

    companion object {
        /**
         * Approaching data expiring in this many whole seconds or fewer is ignored while Idling;
         * the check is strict, so exactly 20 seconds is ignored too.
         */
        private const val APPROACHING_MIN_EXPIRATION_TIME_IN_SECONDS = 20L

        /** The size we allow the queue to grow to before attempting to cull. */
        private const val QUEUE_SIZE_THRESHOLD = 5
    }

    /**
     * BUFFER keeps every state event even when the reducer lags; losing one such as EventCompleted
     * would leave isEventProcessing set and the drain stopped.
     */
    private val stateEventDispatcher = EventDispatcher<StateEvent>(BackpressureStrategy.BUFFER)
    private val stateUpdater = object : StateUpdater<State, StateEvent>(State.Init, stateEventDispatcher) {
        override fun processStateUpdate(currentState: State, updateEvent: StateEvent): State =
            getNewState(currentState, updateEvent)
    }

    private val hypeTrainEventDispatcher = EventDispatcher<HypeTrainEvent>()
    /**
     * Consumers must call prepareNextEvent after handling each event, or no further event is
     * emitted.
     */
    override val hypeTrainEventObserver: Flowable<HypeTrainEvent> = hypeTrainEventDispatcher.eventObserver()

    init {
        registerStateUpdater(stateUpdater)
        // Drains the queue: on every Approaching or Ongoing state that is not processing, it looks
        // at the head without removing it and converts it against that state's data.
        directSubscribe(
            stateObserver()
                .ofType(State.Bound::class.java)
                .filter { (it is State.Bound.Approaching || it is State.Bound.Ongoing) && it.isEventProcessing.not() }
        ) { bound ->
            bound.pendingEvents.peek()?.let { event ->
                val newEvent: HypeTrainEvent? = if (bound is State.Bound.Ongoing) {
                    when (event) {
                        is HypeTrainPendingEvent.PubSubEvent -> {
                            // A message the parser gives no event type produces nothing; otherwise
                            // it is applied to the state's execution, and EventStarted then stores
                            // the result as the current execution.
                            pubsubParser.parseHypeTrainEventTypeV2(event.pubsubEvent)
                                ?.let { eventType ->
                                    HypeTrainEvent.Ongoing(
                                        eventType,
                                        pubsubParser.applyPubSubToHypeTrainExecutionV2(
                                            event.pubsubEvent,
                                            bound.hypeTrainExecution
                                        )
                                    )
                                }
                        }
                        // Replays the fetched execution as a Progress event, so listeners receive
                        // it on entering or refreshing Ongoing.
                        HypeTrainPendingEvent.NewHypeTrainEvent ->
                            HypeTrainEvent.Ongoing(HypeTrainEventType.Progress, bound.hypeTrainExecution)
                        // Queued after a None response while Ongoing; it reuses the last known
                        // execution.
                        HypeTrainPendingEvent.ResetHypeTrainEvent ->
                            HypeTrainEvent.Ongoing(HypeTrainEventType.Reset, bound.hypeTrainExecution)
                        else -> null
                    }
                } else if (bound is State.Bound.Approaching) {
                    when (event) {
                        is HypeTrainPendingEvent.ApproachingUpdatedEvent -> HypeTrainEvent.Approaching(event.approaching)
                        else -> null
                    }
                } else {
                    null
                }

                // Only a head that converts is removed from the queue.
                if (newEvent != null) {
                    // The queue is shared with the state, so this removal is already visible to
                    // the state produced by EventStarted.
                    bound.pendingEvents.poll()
                    // Pushed before the event goes out, so EventStarted is queued ahead of any
                    // EventCompleted the consumer pushes in response; it also sets
                    // isEventProcessing, which stops further drains.
                    stateUpdater.pushStateUpdate(StateEvent.EventStarted(newEvent))
                    hypeTrainEventDispatcher.pushEvent(newEvent)
                }
            }
        }
    }

    /**
     * Used when switching into Ongoing: stale approaching updates are dropped, and a Progress
     * replay is queued only if nothing else is pending. Pubsub messages already queued, for
     * example ones received while Idling, are emitted instead, each applied in turn to the fetched
     * execution.
     */
    private fun <S : State.Bound> S.addNewHypeTrainEvent(): S {
        pendingEvents.removeAll { it is HypeTrainPendingEvent.ApproachingUpdatedEvent }
        if (pendingEvents.isEmpty()) pendingEvents.offer(HypeTrainPendingEvent.NewHypeTrainEvent)
        return this
    }

    /**
     * Changes the shared queue and returns the same state object, so callers can chain copy() or
     * destructuring; with clearExisting, all older entries are dropped first.
     */
    private fun <S : State.Bound> S.addPendingEvent(
        event: HypeTrainPendingEvent,
        clearExisting: Boolean
    ): S {
        return this.apply {
            if (clearExisting) pendingEvents.clear()
            pendingEvents.offer(event)
        }
    }

    /**
     * Returns the state unchanged for events a state ignores. ChannelIdSet in any state discards
     * the queue and restarts as Idling for that channel.
     */
    private fun getNewState(state: State, event: StateEvent): State = when (state) {
        is State.Init -> when (event) {
            is StateEvent.ChannelIdSet -> createIdlingState(event.channelId)
            else -> state
        }
        is State.Bound.Idling -> when (event) {
            is StateEvent.ChannelIdSet -> createIdlingState(event.channelId)
            is StateEvent.OngoingResponseReceived -> state
                .addNewHypeTrainEvent()
                .let { (channelId, queue) -> State.Bound.Ongoing(channelId, queue, false, event.response.execution) }
            is StateEvent.ApproachingResponseReceived -> {
                val hypeTrainApproaching = event.response.approaching

                // A missing entry leaves expirationDate null, which the next line turns into zero
                // seconds.
                val expirationDate = hypeTrainApproaching.eventToExpirationTime[1]
                // Past times clamp to 0 ms. Example: expiring 25 700 ms from now gives 25 s, which
                // passes; 20 900 ms truncates to 20 s and is ignored.
                val diffInMillis = expirationDate?.time?.minus(coreDateUtil.currentTimeInMillis)?.coerceAtLeast(0) ?: 0L
                val expirationTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)

                if (expirationTimeInSeconds > APPROACHING_MIN_EXPIRATION_TIME_IN_SECONDS) {
                    // Clears the queue so the approaching update is the only pending entry, and
                    // starts with processing off, so the drain emits it at once.
                    state.addPendingEvent(HypeTrainPendingEvent.ApproachingUpdatedEvent(hypeTrainApproaching), true)
                        .let { (channelId, queue) -> State.Bound.Approaching(channelId, queue, false, hypeTrainApproaching) }
                } else {
                    // Too close to expiring, so the state stays Idling and nothing is emitted.
                    state
                }
            }
            is StateEvent.PubSubEventReceived -> state.addPendingEvent(HypeTrainPendingEvent.PubSubEvent(event.pubSubEvent), false)
            is StateEvent.NoneResponseReceived -> state
            is StateEvent.EventStarted -> state
            is StateEvent.EventCompleted -> state
            is StateEvent.HypeTrainCompleted -> state
            is StateEvent.OnActive -> state
        }
        is State.Bound.Approaching -> when (event) {
            is StateEvent.ChannelIdSet -> createIdlingState(event.channelId)
            is StateEvent.OngoingResponseReceived -> state
                .addNewHypeTrainEvent()
                .let { (channelId, queue, isEventProcessing) ->
                    State.Bound.Ongoing(
                        channelId,
                        queue,
                        isEventProcessing,
                        event.response.execution
                    )
                }
            is StateEvent.ApproachingResponseReceived -> state.addPendingEvent(
                HypeTrainPendingEvent.ApproachingUpdatedEvent(event.response.approaching),
                true
            ).copy(approaching = event.response.approaching)
            is StateEvent.NoneResponseReceived -> state
                .addPendingEvent(HypeTrainPendingEvent.ResetHypeTrainEvent, true)
                .copy(isEventProcessing = false)
            is StateEvent.PubSubEventReceived -> {
                // Any non-approaching message ends the approaching phase, so a completed copy of
                // the approaching data is queued ahead of the message itself.
                if (event.pubSubEvent !is HypeTrainPubSubEventV2.HypeTrainApproaching) {
                    val approaching = state.approaching.copy(hasCompleted = true)
                    state.addPendingEvent(HypeTrainPendingEvent.ApproachingUpdatedEvent(approaching), false)
                }
                // Pubsub entries are not emitted while Approaching. They wait for the Ongoing
                // state that the resulting fetch or start parse leads to, where
                // addNewHypeTrainEvent removes any approaching updates still queued ahead of them.
                state
                    .addPendingEvent(HypeTrainPendingEvent.PubSubEvent(event.pubSubEvent), false)
            }
            is StateEvent.EventStarted -> state.copy(isEventProcessing = true)
            is StateEvent.EventCompleted -> state.copy(isEventProcessing = false)
            is StateEvent.HypeTrainCompleted -> createIdlingState(state.channelId)
            is StateEvent.OnActive -> state
        }
        is State.Bound.Ongoing -> when (event) {
            is StateEvent.ChannelIdSet -> createIdlingState(event.channelId)
            is StateEvent.OngoingResponseReceived -> state
                .addPendingEvent(HypeTrainPendingEvent.NewHypeTrainEvent, true)
                .copy(hypeTrainExecution = event.response.execution)
            is StateEvent.NoneResponseReceived -> state
                .addPendingEvent(HypeTrainPendingEvent.ResetHypeTrainEvent, true)
                .copy(isEventProcessing = false)
            is StateEvent.PubSubEventReceived -> {
                // Culls or folds the queue in place before this message is appended; for an end
                // message the returned execution already includes every queued message.
                val newTrainExecution = preprocessPubSubEvent(
                    event.pubSubEvent,
                    state.hypeTrainExecution,
                    state.pendingEvents
                )
                // The message is appended after culling, so its own preprocessing never removes
                // it.
                state
                    .addPendingEvent(HypeTrainPendingEvent.PubSubEvent(event.pubSubEvent), false)
                    .copy(hypeTrainExecution = newTrainExecution)
            }
            is StateEvent.EventStarted -> when (event.event) {
                is HypeTrainEvent.Ongoing -> state.copy(
                    isEventProcessing = true,
                    hypeTrainExecution = event.event.execution
                )
                is HypeTrainEvent.Approaching -> state.copy(isEventProcessing = true)
            }
            is StateEvent.EventCompleted -> state.copy(isEventProcessing = false)
            is StateEvent.HypeTrainCompleted -> createIdlingState(state.channelId)
            is StateEvent.ApproachingResponseReceived -> state
            is StateEvent.OnActive -> state
        }
    }

    /**
     * Every Idling state gets a new LimitedQueue created with 100, so nothing queued for an
     * earlier channel or train carries over.
     */
    private fun createIdlingState(channelId: Int) = State.Bound.Idling(
        channelId,
        LimitedQueue(100)
    )

    /**
     * Only progress, conductor and end messages touch the queue, and only an end message changes
     * the execution.
     */
    private fun preprocessPubSubEvent(
        pubSubEvent: HypeTrainPubSubEventV2,
        execution: HypeTrainExecution,
        queue: LimitedQueue<HypeTrainPendingEvent>
    ): HypeTrainExecution {
        var newExecution = execution
        when (pubSubEvent) {
            is HypeTrainPubSubEventV2.HypeTrainProgress -> {
                processProgressEvents(execution, queue)
            }
            is HypeTrainPubSubEventV2.HypeTrainConductorUpdate -> {
                processConductorEvents(pubSubEvent, queue)
            }
            HypeTrainPubSubEventV2.HypeTrainCoolDownExpiration -> {}
            is HypeTrainPubSubEventV2.HypeTrainEnd -> newExecution = processEndPubSubEvent(execution, queue)
            is HypeTrainPubSubEventV2.HypeTrainLevelUp -> {}
            is HypeTrainPubSubEventV2.HypeTrainRewards -> {}
            is HypeTrainPubSubEventV2.HypeTrainStartV2 -> {}
            is HypeTrainPubSubEventV2.HypeTrainApproaching -> {}
        }
        return newExecution
    }

    private fun processConductorEvents(
        update: HypeTrainPubSubEventV2.HypeTrainConductorUpdate,
        queue: LimitedQueue<HypeTrainPendingEvent>
    ) {
        // Keeps at most the newest conductor update per source: queued updates with the same
        // source as this one are removed before it is appended.
        queue.removeAll { event ->
            event is HypeTrainPendingEvent.PubSubEvent
                && event.pubsubEvent is HypeTrainPubSubEventV2.HypeTrainConductorUpdate
                && event.pubsubEvent.data.source == update.data.source
        }
    }

    /**
     * Empties the whole queue, applying queued pubsub messages in order to the execution and
     * discarding other entries, so the end message becomes the only queued entry. Example:
     * [Progress A, NewHypeTrainEvent, LevelUp B] yields the execution with A then B applied and an
     * empty queue.
     */
    private fun processEndPubSubEvent(
        execution: HypeTrainExecution,
        queue: LimitedQueue<HypeTrainPendingEvent>
    ): HypeTrainExecution {
        var newExecution = execution
        while (queue.isNotEmpty()) {
            val queuedUpdate = queue.poll()
            val queuedExecutionUpdate = queuedUpdate as? HypeTrainPendingEvent.PubSubEvent
            val v2Event = queuedExecutionUpdate?.pubsubEvent
            v2Event?.let { newExecution = pubsubParser.applyPubSubToHypeTrainExecutionV2(it, newExecution) }
        }
        return newExecution
    }

    private fun processProgressEvents(
        execution: HypeTrainExecution,
        queue: LimitedQueue<HypeTrainPendingEvent>
    ) {
        // Nothing is culled below five entries. Example: with five queued entries, three of them
        // non-large progress messages, those three go and two remain; the new progress message is
        // then appended, making three. Entries whose isLargeEvent is true or null stay.
        if (queue.size < QUEUE_SIZE_THRESHOLD) {
            return
        } else {
            queue.removeAll { event ->
                event is HypeTrainPendingEvent.PubSubEvent
                    && event.pubsubEvent is HypeTrainPubSubEventV2.HypeTrainProgress
                    && event.pubsubEvent.data.isLargeEvent == false
            }
        }
    }

    /**
     * Callable in any state. It resets to Idling for the given channel, whose side effects fetch
     * the train and, if the channel changed, resubscribe to its pubsub.
     */
    fun bind(channelId: Int) {
        stateUpdater.pushStateUpdate(StateEvent.ChannelIdSet(channelId))
    }

    /**
     * Clears isEventProcessing so the drain emits the next queued entry; Init and Idling ignore
     * it.
     */
    fun prepareNextEvent() {
        stateUpdater.pushStateUpdate(StateEvent.EventCompleted)
    }

    /**
     * Returns to Idling with an empty queue for the same channel; the pubsub subscription stays
     * because the channel id is unchanged.
     */
    fun endHypeTrain() {
        stateUpdater.pushStateUpdate(StateEvent.HypeTrainCompleted)
    }

    override fun onActive() {
        super.onActive()
        // Both subscriptions are disposed on inactive, so responses and messages that arrive while
        // inactive are not applied.
        directSubscribe(refreshHypeTrainObserver(), DisposeOn.INACTIVE) { hypeTrainResponse ->

            val stateEvent = when (hypeTrainResponse) {
                is HypeTrainResponse.Approaching -> StateEvent.ApproachingResponseReceived(hypeTrainResponse)
                is HypeTrainResponse.Ongoing -> StateEvent.OngoingResponseReceived(hypeTrainResponse)
                is HypeTrainResponse.None -> StateEvent.NoneResponseReceived
            }
            // None covers both an empty result and a failed fetch, since fetch errors are mapped
            // to None.
            stateUpdater.pushStateUpdate(stateEvent)
        }
        // Approaching messages are parsed into an approaching response, so they go through the
        // same expiration check and queue handling as fetched data and never reach the reducer as
        // PubSubEventReceived.
        directSubscribe(
            registerPubSubObserver(),
            DisposeOn.INACTIVE
        ) { pubsubEvent ->
            val stateEvent = when (pubsubEvent) {
                is HypeTrainPubSubEventV2.HypeTrainApproaching ->
                    StateEvent.ApproachingResponseReceived(
                        HypeTrainResponse.Approaching(
                            pubsubParser.parseHypeTrainApproachingV2(pubsubEvent)
                        )
                    )
                else -> StateEvent.PubSubEventReceived(pubsubEvent)
            }
            stateUpdater.pushStateUpdate(stateEvent)
        }
        // Pushed after both subscriptions exist, so the side-effect stream sees it and refetches
        // for any Bound state; in Init it does nothing.
        stateUpdater.pushStateUpdate(StateEvent.OnActive)
    }

    /**
     * Reads each state and event to decide whether to fetch; a null choice becomes an empty Maybe
     * and nothing happens. switchMapSingle disposes an in-flight fetch when a newer parameter
     * arrives, so only the latest response is pushed. The trailing onErrorReturn emits None and
     * then completes the stream, ending fetches until the next onActive.
     */
    private fun refreshHypeTrainObserver(): Flowable<HypeTrainResponse> = stateUpdater.sideEffectObserver
        .switchMapMaybe { (state, _, event) ->
            when (state) {
                is State.Init -> when (event) {
                    is StateEvent.ChannelIdSet -> HypeTrainFetchParam.ChannelId(event.channelId)
                    else -> null
                }
                is State.Bound.Idling -> when (event) {
                    is StateEvent.ChannelIdSet -> HypeTrainFetchParam.ChannelId(event.channelId)
                    is StateEvent.PubSubEventReceived -> when (event.pubSubEvent) {
                        is HypeTrainPubSubEventV2.HypeTrainStartV2 ->
                            HypeTrainFetchParam.StartPubSubEvent(event.pubSubEvent)
                        is HypeTrainPubSubEventV2.HypeTrainProgress,
                        is HypeTrainPubSubEventV2.HypeTrainConductorUpdate -> {
                            // A progress or conductor message while Idling means the start message
                            // was missed; in the experiment's on group this is only tracked and
                            // nothing is fetched.
                            if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HYPE_TRAIN_START_GQL_OPTIMIZATION)) {
                                hypeTrainTracker.trackInteraction(HypeTrainAction.MissedStartPubSub)
                                null
                            } else {
                                // Outside the experiment's on group, the missed start is recovered
                                // by fetching the channel.
                                HypeTrainFetchParam.ChannelId(state.channelId)
                            }
                        }
                        else -> HypeTrainFetchParam.ChannelId(state.channelId)
                    }
                    is StateEvent.OnActive -> HypeTrainFetchParam.ChannelId(state.channelId)
                    else -> null
                }
                is State.Bound.Approaching -> when (event) {
                    is StateEvent.ChannelIdSet -> HypeTrainFetchParam.ChannelId(event.channelId)
                    is StateEvent.PubSubEventReceived -> when (event.pubSubEvent) {
                        is HypeTrainPubSubEventV2.HypeTrainStartV2 ->
                            HypeTrainFetchParam.StartPubSubEvent(event.pubSubEvent)
                        else -> HypeTrainFetchParam.ChannelId(state.channelId)
                    }
                    is StateEvent.OnActive -> HypeTrainFetchParam.ChannelId(state.channelId)
                    else -> null
                }
                is State.Bound.Ongoing -> when (event) {
                    is StateEvent.ChannelIdSet -> HypeTrainFetchParam.ChannelId(event.channelId)
                    is StateEvent.OnActive -> HypeTrainFetchParam.ChannelId(state.channelId)
                    else -> null
                }
            }.toMaybe()
        }
        .observeOn(Schedulers.io())
        .switchMapSingle { param ->
            when (param) {
                is HypeTrainFetchParam.ChannelId -> {
                    // Runs on the io scheduler; a failure is tracked as unavailable with its
                    // message, then becomes None so the outer stream continues.
                    dataSource.fetchHypeTrain(param.channelId)
                        .doOnSuccess { hypeTrainTracker.trackAvailability(Availability.Available) }
                        .doOnError { hypeTrainTracker.trackAvailability(Availability.Unavailable(it.message)) }
                        .onErrorReturn { HypeTrainResponse.None }
                }
                is HypeTrainFetchParam.StartPubSubEvent ->
                    Single.just(HypeTrainResponse.Ongoing(pubsubParser.parseHypeTrainPubSubStartV2(param.pubSub)))
            }
        }
        .onErrorReturn { HypeTrainResponse.None }
        .mainThread()

    /**
     * Subscribes to the channel's pubsub once bound. distinctUntilChanged on channel id keeps one
     * subscription across state changes, and switchMap replaces it only when bind selects another
     * channel.
     */
    private fun registerPubSubObserver(): Flowable<HypeTrainPubSubEventV2> = stateObserver()
        .ofType(State.Bound::class.java)
        .distinctUntilChanged { bound -> bound.channelId }
        .switchMap { bound -> dataSource.hypeTrainPubSubEventObserverV2(bound.channelId) }
}
