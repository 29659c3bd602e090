/*
 * Keeps the current Q&A session for a channel in a small state machine and turns it into a stream
 * of submission queues. setSessionInfo and clear push events that move the state between
 * Uninitialized and Initialized. submissionQueueObserver watches that state and builds a queue
 * from each Initialized state, using the state's channel and session ids and one built-in sample
 * submission.
 */
package tv.twitch.android.shared.qna.network

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.qna.pub.models.QnaSubmission
import tv.twitch.android.shared.qna.pub.models.QnaSubmissionQueue

/**
 * The ISubscriptionHelper methods are delegated to the injected helper, which the state machine is
 * also registered with.
 */
class QnaSubmissionQueueDataSource @Inject constructor(
    private val subscriptionHelper: SubscriptionHelper
) : ISubscriptionHelper by subscriptionHelper {

    /**
     * Moves the state back to Uninitialized. The observer filters to Initialized states, so it
     * sends nothing for this change and its last queue stays current until new session info
     * arrives.
     */
    fun clear() {
        stateMachine.pushEvent(Event.ActiveSessionEnded)
    }

    /**
     * These are the only inputs to the state machine, and each maps to exactly one state.
     */
    sealed class Event : StateUpdateEvent {
        data class SessionInfoUpdated(val channelId: Int, val sessionId: String) : Event()
        object ActiveSessionEnded : Event()
    }

    /**
     * Uninitialized is both the starting state and the state after clear.
     */
    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Initialized(val channelId: Int, val sessionId: String) : State()
    }

    // Emits a queue holding a single hard-coded sample submission for each initialized session.
    fun submissionQueueObserver(): Flowable<QnaSubmissionQueue> = stateMachine.observeState()
        .ofType(State.Initialized::class.java)
        .map { state ->
            val hardCodedBadge = listOf(
                BadgeModel(
                    "1",
                    "6",
                    "https://badges-cdn.example/badges/v1/ed51a614-2c44-4a60-80b6-62908436b43a/2",
                    "subscriber"
                ),
                BadgeModel(
                    "subscriber",
                    "0",
                    "https://badges-cdn.example/badges/v1/d12a2e27-16f6-41d0-ab77-b780518f00a3/1",
                    "Subscriber"
                ),
                BadgeModel(
                    "subscriber",
                    "6",
                    "https://badges-cdn.example/badges/v1/45fd0d60-88f3-460f-831f-96a4db994890/3",
                    "6-Month Subscriber"
                ),
                BadgeModel(
                    "subscriber",
                    "12",
                    "https://badges-cdn.example/badges/v1/5527c58c-fb7d-422d-b71b-f309dcb85cc1/1",
                    "1-Year Subscriber"
                )
            )

            // 0xFFFF00FF is larger than Int.MAX_VALUE, so Kotlin types it as a Long. toInt() keeps
            // the low 32 bits, which gives a negative Int with the same bit pattern.
            val author = ChatMessageAuthor(
                "123456",
                "fakeName",
                "FakeName",
                hardCodedBadge,
                0xFFFF00FF.toInt()
            )
            // The raw text differs from the tokens, which hold the text split into text and emote
            // parts.
            val content = ChatMessageContent(
                "fake_message_id",
                "cool message text now",
                listOf(
                    MessageToken.TextToken("What's your favorite song? ", AutoModMessageFlags()),
                    MessageToken.EmoticonToken("HeyGuys", "30259"),
                    MessageToken.TextToken(
                        "Personally, I am a fan of XG's Mascara",
                        AutoModMessageFlags()
                    )
                )
            )
            // Each emission builds a new queue, so two Initialized states with the same ids still
            // give separate but equal queues.
            QnaSubmissionQueue(
                state.channelId,
                state.sessionId,
                listOf(QnaSubmission("fake_submission_id", author, content)),
                true
            )
        }


    /**
     * Created when the class is constructed. The methods above only read it when called, so
     * declaring it after them is fine.
     */
    private val stateMachine =
        StateMachine<State, Event, PresenterAction>(
            initialState = State.Uninitialized,
            stateUpdater = ::processStateUpdates
        ).also {
            registerStateMachine(it)
        }


    /**
     * Calling this again replaces the active session. The previous channel and session are not
     * kept.
     */
    fun setSessionInfo(channelId: Int, sessionId: String) {
        stateMachine.pushEvent(Event.SessionInfoUpdated(channelId, sessionId))
    }

    /**
     * The current state is ignored: the event alone decides the next state, and no action is ever
     * emitted. The when needs no else branch because Event is sealed.
     */
    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, PresenterAction> = when (event) {
        is Event.SessionInfoUpdated -> State.Initialized(
            event.channelId,
            event.sessionId
        ).noAction()
        Event.ActiveSessionEnded -> State.Uninitialized.noAction()
    }
}
