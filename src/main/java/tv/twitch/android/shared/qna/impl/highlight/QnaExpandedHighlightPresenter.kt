/*
 * Drives the expanded Q&A highlight view. While the presenter is active and attached, session
 * state from a data provider is fed into a state machine, and each state change is mapped to a
 * view state and rendered. A nested submission-queue presenter follows this view's lifecycle: on
 * attach it gets the view's queue container and is shown, and on detach it is hidden. When the
 * view asks to send a submission, the request goes to the submission tray router with the session
 * id and prompt.
 */
package tv.twitch.android.shared.qna.impl.highlight

import android.content.ContextWrapper

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.qna.impl.highlight.queue.QnaSubmissionQueuePresenter
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

class QnaExpandedHighlightPresenter @Inject constructor(
    private val context: ContextWrapper,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val qnaSubmissionQueuePresenter: QnaSubmissionQueuePresenter,
    private val qnaSubmissionTrayRouter: QnaSubmissionTrayRouter,
    viewDelegateFactory: QnaExpandedHighlightViewDelegateFactory
) : RxPresenter<QnaExpandedHighlightPresenter.State, QnaExpandedHighlightViewDelegate>() {

    /**
     * Starts at NoSession, so nothing is rendered until the provider reports an active session.
     */
    private val stateMachine = StateMachine(
        initialState = State(sessionState = QnaSessionState.NoSession),
        stateUpdater = this::processStateUpdates
    )

    internal val highlightProvider = CommunityHighlightViewProvider.createDefault(this, viewDelegateFactory)

    init {
        // The state machine is registered before the subscriptions below that push events into it.
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        // Lifecycle events of this presenter are passed on to the queue presenter.
        registerSubPresentersForLifecycleEvents(qnaSubmissionQueuePresenter)
        renderViewOnStateChange()
        observeViewEvents()
        observeSessionUpdates()
    }

    // No view state is produced while there is no active session
    private fun createViewState(state: QnaSessionState) = when (state) {
        is QnaSessionState.NoSession -> null
        is QnaSessionState.ActiveSession -> {
            QnaExpandedHighlightViewDelegate.State(
                sessionId = state.session.id,
                sessionPrompt = state.session.prompt,
                spotlightAuthor = state.session.currentSpotlight?.author,
                channelDisplayName = DisplayNameFormatter.internationalizedDisplayName(
                    context, state.channel.displayName, state.channel.name
                )
            )
        }
    }

    private fun observeSessionUpdates() {
        // Session updates are taken only while the presenter is active and attached. They come
        // from the provider's stream, which is switched onto from that signal.
        onActiveAndAttachedObservable()
            .switchMapFlowable(qnaSessionStateProvider.dataObserver())
            .directSubscribe { stateMachine.pushEvent(Event.SessionStateUpdated(it)) }
    }

    private fun observeViewEvents() {
        viewEventObserver().directSubscribe { event ->
            when (event) {
                is QnaExpandedHighlightViewDelegate.Event.SendSubmissionRequested ->
                    qnaSubmissionTrayRouter.setupQnaSubmissionTray(event.sessionId, event.prompt)
            }
        }
    }

    /**
     * SessionStateUpdated is the only event. It replaces the whole session state and triggers no
     * presenter action.
     */
    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, PresenterAction> {
        return when (event) {
            is Event.SessionStateUpdated -> state.copy(sessionState = event.sessionState).noAction()
        }
    }

    private fun renderViewOnStateChange() {
        // The delegate and view state are paired so that distinctUntilChanged skips a render only
        // when both are equal. A null view state (no session) passes through, but render is not
        // called, so the view keeps whatever it showed last.
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                viewDelegate to createViewState(state.sessionState)
            }
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) ->
                state?.let { viewDelegate.render(it) }
            }
    }

    override fun onViewDetached() {
        // The queue is hidden before the base class detaches the view.
        qnaSubmissionQueuePresenter.hide()
        super.onViewDetached()
    }

    override fun attach(viewDelegate: QnaExpandedHighlightViewDelegate) {
        // The base attach runs first, then the queue presenter is placed into this view's
        // container and shown.
        super.attach(viewDelegate)
        qnaSubmissionQueuePresenter.setViewDelegateContainer(viewDelegate.submissionQueueContainer)
        qnaSubmissionQueuePresenter.show()
    }

    data class State(val sessionState: QnaSessionState) : PresenterState

    sealed class Event : StateUpdateEvent {
        data class SessionStateUpdated(val sessionState: QnaSessionState) : Event()
    }
}
