/*
 * Keeps the chat community-highlight area in step with the Q&A session. Session updates from the
 * data provider and hide requests from the collapsed highlight presenter feed a state machine,
 * which decides when to push add or remove updates to the shared highlight updater. Expand and
 * collapse events skip the state machine and go straight to the updater; the expanded view uses
 * the expanded presenter's provider. State keeps the latest session and whether the user hid the
 * highlight. A hidden highlight comes back when the session value changes to one with a current
 * spotlight, or when a session starts.
 */
package tv.twitch.android.shared.qna.impl.highlight

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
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
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedContainerHeight
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

class QnaPresenter @Inject constructor(
    private val communityHighlightsUpdater: CommunityHighlightUpdater,
    private val qnaHighlightPresenter: QnaHighlightPresenter,
    private val qnaExpandedHighlightPresenter: QnaExpandedHighlightPresenter,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>
) :
    RxPresenter<QnaPresenter.State, BaseViewDelegate>() {

    /**
     * The initial state has no session and no hide, so an ActiveSession as the first provider
     * value counts as a session start and adds the highlight.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State(wasHiddenByUser = false, sessionState = QnaSessionState.NoSession),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    /**
     * The state machine is registered before the observers below start pushing events into it, and
     * both sub-presenters receive this presenter's lifecycle events.
     */
    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(qnaHighlightPresenter, qnaExpandedHighlightPresenter)
        observeHighlightEvents()
        observeQnaSessionUpdates()
    }

    /**
     * Runs the side effects chosen by processStateUpdates. Each action becomes one
     * CommunityHighlightUpdate for the QuestionAndAnswer type, pushed to the shared updater.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.AddCommunityHighlight -> {
                // The view model wraps the collapsed presenter's highlightProvider, so the updater
                // renders that presenter's view; its "questionAndAnswer" id is the same one used
                // for expanding.
                communityHighlightsUpdater.pushEvent(
                    CommunityHighlightUpdate.AddCommunityHighlight(
                        CommunityHighlightViewModel(
                            "questionAndAnswer",
                            CommunityHighlightType.QuestionAndAnswer,
                            CommunityHighlightView.HighlightViewDelegateProvider(
                                qnaHighlightPresenter.highlightProvider
                            )
                        )
                    )
                )
            }
            Action.RemoveCommunityHighlight ->
                communityHighlightsUpdater.pushEvent(
                    CommunityHighlightUpdate.RemoveCommunityHighlight(CommunityHighlightType.QuestionAndAnswer)
                )
        }
    }

    /**
     * Expand and collapse are forwarded without changing state; only a remove request goes through
     * the state machine.
     */
    private fun observeHighlightEvents() {
        directSubscribe(qnaHighlightPresenter.eventObserver) { event ->
            when (event) {
                is QnaHighlightPresenter.PresenterEvent.ExpandHighlight ->
                    communityHighlightsUpdater.pushEvent(
                        CommunityHighlightUpdate.ExpandHighlightByProvider(
                            "questionAndAnswer",
                            qnaExpandedHighlightPresenter.highlightProvider,
                            CommunityHighlightExpandedPlacement.Below,
                            CommunityHighlightExpandedContainerHeight.FILL_CHAT
                        )
                    )
                is QnaHighlightPresenter.PresenterEvent.CollapseHighlight -> {
                    communityHighlightsUpdater.pushEvent(
                        CommunityHighlightUpdate.CollapseHighlight(CommunityHighlightType.QuestionAndAnswer)
                    )
                }
                is QnaHighlightPresenter.PresenterEvent.RemoveHighlight -> {
                    // Going through the state machine records the hide, so later session updates
                    // know the user removed the highlight.
                    stateMachine.pushEvent(Event.HideCommunityHighlightRequested)
                }
            }
        }
    }

    private fun observeQnaSessionUpdates() {
        // Every provider emission becomes an event, including one equal to the stored state; such
        // repeats match no branch and produce no action.
        directSubscribe(qnaSessionStateProvider.dataObserver()) {
            stateMachine.pushEvent(Event.QnaSessionUpdated(it))
        }
    }

    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            // The flag is set even with no session, but RemoveCommunityHighlight is chosen only
            // while the session is ActiveSession; otherwise the action is null.
            Event.HideCommunityHighlightRequested ->
                state.copy(wasHiddenByUser = true) + state.sessionState.takeIf { it is QnaSessionState.ActiveSession }
                    ?.let { Action.RemoveCommunityHighlight }
            is Event.QnaSessionUpdated -> {
                val updatedEvent = event
                // Every branch stores the new session state; the branches differ only in the
                // hidden flag and the action.
                var updatedState = state.copy(sessionState = updatedEvent.state)
                when {
                    // Checked first, so it wins over the start branch. Example: the user hid the
                    // highlight during an active session, then an update brings a different state
                    // with a current spotlight; the flag is cleared and the highlight is added
                    // again.
                    state.wasHiddenByUser && state.sessionState != updatedEvent.state &&
                        updatedEvent.state.session?.currentSpotlight != null -> {
                        updatedState = updatedState.copy(wasHiddenByUser = false)
                        updatedState + Action.AddCommunityHighlight
                    }
                    // A session start always adds the highlight and clears any earlier hide.
                    state.sessionState is QnaSessionState.NoSession &&
                        updatedEvent.state is QnaSessionState.ActiveSession -> {
                        updatedState = updatedState.copy(wasHiddenByUser = false)
                        updatedState + Action.AddCommunityHighlight
                    }
                    // A session end removes the highlight and keeps wasHiddenByUser as it is; the
                    // next session start clears it.
                    state.sessionState is QnaSessionState.ActiveSession &&
                        updatedEvent.state is QnaSessionState.NoSession -> {
                        updatedState + Action.RemoveCommunityHighlight
                    }
                    else -> {
                        updatedState.noAction()
                    }
                }
            }
        }

    /**
     * wasHiddenByUser records that the user asked to remove the highlight. sessionState is the
     * last provider value and is compared with each new one.
     */
    data class State(val wasHiddenByUser: Boolean, val sessionState: QnaSessionState) : PresenterState

    sealed class Event : StateUpdateEvent {
        object HideCommunityHighlightRequested : Event()
        data class QnaSessionUpdated(val state: QnaSessionState) : Event()
    }

    sealed class Action : PresenterAction {
        object AddCommunityHighlight : Action()
        object RemoveCommunityHighlight : Action()
    }

    companion object
}
