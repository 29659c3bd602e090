/*
 * Tracks the Q&A session state of the most recently set channel and publishes each change.
 * setChannel pushes an event into a state machine. The machine resets to no session and emits an
 * action that fetches the active session from the API, then may subscribe to the channel's pubsub
 * stream depending on the response. Fetch results, pubsub events and submission-queue updates all
 * arrive as events and are folded into State by processStateUpdates. The state stream is mapped to
 * QnaSessionState, deduplicated and pushed to the data updater, while subscriptions live until
 * destroy disposes them.
 */
package tv.twitch.android.shared.qna.network

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.qna.network.pubsub.QnaChannelPubsubClient
import tv.twitch.android.shared.qna.network.pubsub.QnaChannelPubsubEvent
import tv.twitch.android.shared.qna.network.pubsub.QnaPubsubSession
import tv.twitch.android.shared.qna.network.pubsub.QnaSessionPubsubStatus
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.api.QnASessionApi
import tv.twitch.android.shared.qna.pub.models.QnaSession
import tv.twitch.android.shared.qna.pub.models.QnaSessionResponse
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.shared.qna.pub.models.QnaSessionStatus
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Delegates ISubscriptionHelper to the injected helper, so directSubscribe and
 * registerStateMachine calls made here are tracked by that helper and released in destroy.
 */
class QnaSessionDataSourceImpl @Inject constructor(
    private val qnaChannelPubsubClient: QnaChannelPubsubClient,
    private val qnaSessionApi: QnASessionApi,
    private val qnaSessionDataUpdater: DataUpdater<QnaSessionState>,
    private val qnaSubmissionQueueDataSource: QnaSubmissionQueueDataSource,
    private val subscriptionHelper: SubscriptionHelper
) : ISubscriptionHelper by subscriptionHelper, QnaSessionDataSource {

    /**
     * Holds the fetch-then-pubsub chain started by the latest ObserveSessionUpdates action and is
     * reassigned each time a channel is set.
     */
    private var pubsubDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Uninitialized lasts until the first channel or fetch event; Initialized pairs the channel
     * with its current session state.
     */
    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Initialized(
            private val channel: ChannelInfo,
            val qnaSessionState: QnaSessionState
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class ChannelInfoUpdated(val channel: ChannelInfo) : Event()
        data class QnaSessionFetched(
            val channel: ChannelInfo,
            val sessionState: QnaSessionState
        ) : Event()

        data class PubsubUpdateReceived(
            val channel: ChannelInfo,
            val event: QnaChannelPubsubEvent
        ) : Event()

        /**
         * Carries only whether the queue for a session is non-empty, not the submissions
         * themselves.
         */
        data class QnaSubmissionQueueUpdated(val sessionId: String, val hasSubmissions: Boolean) :
            Event()
    }

    sealed class Action : PresenterAction {
        data class ObserveSessionUpdates(val broadcaster: ChannelInfo) : Action()
    }

    /**
     * Events go through processStateUpdates, and any action returned with the new state is handed
     * to handleAction.
     */
    private val stateMachine = StateMachine(
        initialState = State.Uninitialized,
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)

        // The data updater receives only distinct session states, because sessionObserver drops
        // repeats.
        sessionObserver().directSubscribe(onNext = qnaSessionDataUpdater::pushUpdate)

        // Each queue emission becomes an event; for example, a queue holding three submissions
        // yields hasSubmissions true for its session id.
        qnaSubmissionQueueDataSource.submissionQueueObserver()
            .directSubscribe {
                stateMachine.pushEvent(
                    Event.QnaSubmissionQueueUpdated(
                        it.sessionId,
                        it.submissions.isNotEmpty()
                    )
                )
            }
    }

    private fun fetchQnaSession(info: ChannelInfo): Single<QnaSessionResponse> {
        // The API takes the channel id as a string; async() moves the request off the calling
        // thread.
        return qnaSessionApi.getActiveQnaSession(info.id.toString())
            .async()
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.ObserveSessionUpdates -> {
                observeSessionUpdates(action.broadcaster)
            }
        }
    }

    /**
     * Fetches first, records the result as state, then picks whether to listen to pubsub based on
     * the same response.
     */
    private fun observeSessionUpdates(info: ChannelInfo) {

        fetchQnaSession(info)
            .onErrorReturn {
                QnaSessionResponse.NoSession(true)
            }
            .doOnSuccess {
                // Runs before flatMapPublisher, so the fetched state is in place before any pubsub
                // event for this channel is processed.
                val state = parseQnaSessionState(info, it)

                stateMachine.pushEvent(
                    Event.QnaSessionFetched(
                        info,
                        state
                    )
                )

            }
            .flatMapPublisher {
                when (it) {
                    is QnaSessionResponse.ActiveSession,
                    is QnaSessionResponse.Error -> {
                        // If there is an active session or an error, we will want to get the latest updates
                        qnaChannelPubsubClient.eventObserver(info.id.toString())
                    }
                    is QnaSessionResponse.NoSession -> {
                        // No active session, so stop receiving updates unless the channel is eligible to start one
                        if (it.isEligible) {
                            qnaChannelPubsubClient.eventObserver(info.id.toString())
                        } else {
                            // An ineligible channel with no session gets an empty stream, which
                            // completes at once and pushes no events.
                            Flowable.empty()
                        }
                    }
                }
            }
            .safeSubscribe {
                // Every pubsub event carries the channel it was subscribed for, and the reducer
                // uses that channel rather than the one stored in state.
                stateMachine.pushEvent(
                    Event.PubsubUpdateReceived(
                        info,
                        it
                    )
                )
            }
            .also {
                pubsubDisposable = it
            }
    }

    /**
     * Returns null unless the pubsub status maps to Started, so ended or unknown sessions never
     * become active.
     */
    private fun parseQnaSession(session: QnaPubsubSession): QnaSession? {
        val status = parseStatus(session.status)

        return QnaSession(
            session.id,
            status,
            session.prompt,
            null
        ).takeIf { status == QnaSessionStatus.Started }
    }

    private fun parseQnaSessionState(
        info: ChannelInfo,
        it: QnaSessionResponse
    ) = when (it) {
        is QnaSessionResponse.ActiveSession -> {
            // A freshly fetched session starts with hasQnaSubmissions false until a queue update
            // says otherwise.
            QnaSessionState.ActiveSession(info, it.session, false)
        }
        is QnaSessionResponse.NoSession, is QnaSessionResponse.Error -> {
            QnaSessionState.NoSession
        }
    }

    /**
     * A null or unrecognised status falls to Ended, which makes parseQnaSession discard the
     * session.
     */
    private fun parseStatus(status: QnaSessionPubsubStatus?) = when (status) {
        QnaSessionPubsubStatus.STARTED -> QnaSessionStatus.Started
        QnaSessionPubsubStatus.ENDED -> QnaSessionStatus.Ended
        else -> QnaSessionStatus.Ended
    }

    /**
     * Only called for Initialized state, and never returns an action.
     */
    private fun processPubsubEvent(
        state: State.Initialized,
        info: ChannelInfo,
        event: QnaChannelPubsubEvent
    ): StateAndAction<State, Action> {
        return when (event) {
            is QnaChannelPubsubEvent.QnaSessionCreated -> {

                // Null data, a null session or a non-started status all give null here, and the
                // state stays unchanged.
                val session = event.data?.session?.let(::parseQnaSession)

                if (session != null) {
                    state.copy(
                        qnaSessionState = QnaSessionState.ActiveSession(
                            info,
                            session,
                            false
                        )
                    ).noAction()
                } else {
                    state.noAction()
                }
            }
            is QnaChannelPubsubEvent.QnaSessionUpdated -> {
                // A missing or non-started session clears the current session
                event.data?.session?.let(::parseQnaSession)?.let { session ->
                    (state.qnaSessionState.let {
                        // From NoSession a new ActiveSession is built with no submissions; from
                        // ActiveSession only the session is swapped.
                        when (it) {
                            is QnaSessionState.NoSession -> {
                                state.copy(
                                    qnaSessionState = QnaSessionState.ActiveSession(
                                        info,
                                        session,
                                        false
                                    )
                                )
                            }
                            is QnaSessionState.ActiveSession -> {
                                // copy keeps the existing hasQnaSubmissions flag and channel, so
                                // queue info survives a session update.
                                state.copy(
                                    qnaSessionState = it.copy(session = session)
                                )
                            }
                        }
                    }).noAction()
                } ?: state.copy(qnaSessionState = QnaSessionState.NoSession).noAction()
            }
        }
    }

    private fun processStateUpdates(
        state: State,
        event: Event
    ): StateAndAction<State, Action> {
        val result: StateAndAction<State, Action> = when (event) {
            is Event.ChannelInfoUpdated -> {
                // Any channel update resets the session to NoSession, even when switching from a
                // channel with an active session, and asks for a fresh fetch.
                State.Initialized(event.channel, QnaSessionState.NoSession) plus
                    Action.ObserveSessionUpdates(event.channel)
            }
            is Event.QnaSessionFetched -> {
                // Replaces the whole state with the fetched result, whatever the previous state
                // was.
                State.Initialized(
                    event.channel,
                    event.sessionState
                ).noAction()
            }
            is Event.PubsubUpdateReceived -> {
                when (state) {
                    is State.Uninitialized -> {
                        // Pubsub events that arrive before any channel is set are ignored.
                        state.noAction()
                    }
                    is State.Initialized -> {
                        val pubsubResult = processPubsubEvent(state, event.channel, event.event)

                        pubsubResult
                    }
                }
            }
            is Event.QnaSubmissionQueueUpdated -> {
                when (state) {
                    is State.Uninitialized -> {
                        state.noAction()
                    }
                    is State.Initialized -> {
                        (state.qnaSessionState as? QnaSessionState.ActiveSession)
                            ?.let {
                                // Queue updates apply only to the active session with the same id.
                                // For example, an update for session "a" while "b" is active
                                // leaves state as is.
                                if (it.session.id == event.sessionId) {
                                    state.copy(
                                        qnaSessionState = it.copy(hasQnaSubmissions = event.hasSubmissions)
                                    ).noAction()
                                } else {
                                    state.noAction()
                                }
                            } ?: state.noAction()
                    }
                }
            }
        }

        return result
    }

    private fun sessionObserver(): Flowable<QnaSessionState> {
        // Uninitialized maps to NoSession, so the stream's first value before any channel is set
        // is NoSession. distinctUntilChanged relies on QnaSessionState equality to skip repeats.
        return stateMachine.observeState()
            .map {
                when (it) {
                    is State.Initialized -> it.qnaSessionState
                    is State.Uninitialized -> QnaSessionState.NoSession
                }
            }
            .distinctUntilChanged()
    }

    override fun destroy() {
        // Disposes everything registered through the helper, including the state machine and both
        // init subscriptions.
        subscriptionHelper.disposeAll()
    }

    override fun setChannel(channel: ChannelInfo) {
        // Entry point for callers; the state machine does the reset, fetch and pubsub
        // subscription.
        stateMachine.pushEvent(Event.ChannelInfoUpdated(channel))
    }
}
