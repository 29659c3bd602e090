/*
 * Drives the stream summary's date switcher header. Callers push the selected stream time and the
 * list of stream sessions, and a state machine combines them to work out which arrows are enabled.
 * Arrow clicks from the view pass through the same state machine, where they only trigger a
 * tracking action and leave the selected date unchanged. Each state change is rendered to the view
 * delegate, and the view's click events are also handed to callers through
 * dateSwitcherViewEventObserver.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dateswitcher

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSession
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime
import tv.twitch.android.shared.creator.analytics.stream.summary.tracker.CreatorAnalyticsStreamSummaryTracker

class CreatorAnalyticsStreamSummaryDateSwitcherPresenter @Inject constructor(
    private val context: Context,
    val tracker: CreatorAnalyticsStreamSummaryTracker,
    private val viewDelegateFactory: CreatorAnalyticsStreamSummaryDateSwitcherViewDelegateFactory
) : RxPresenter<CreatorAnalyticsStreamSummaryDateSwitcherPresenter.State, CreatorAnalyticsStreamSummaryDateSwitcherViewDelegate>() {

    data class State(
        val selectedDate: StreamTime?,
        val streamSessions: List<StreamSession>,
        val hasNextStream: Boolean = false,
        val hasPreviousStream: Boolean = false,
        val isVisible: Boolean = false
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {

        sealed class View : Event(), ViewDelegateEvent {
            object NextButtonClicked : View()
            object PreviousButtonClicked : View()
        }

        data class StreamSessionsUpdated(val streamSessions: List<StreamSession>) : Event()
        data class StreamDateChanged(val selectedDate: StreamTime?) : Event()
    }

    sealed class Action : PresenterAction {
        object TrackNavigationButtonClick : Action()
    }

    /**
     * The machine starts with no selected date and no sessions, so both arrows are disabled until
     * events arrive.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State(selectedDate = null, streamSessions = emptyList()),
        actionHandler = { action ->
            when (action) {
                Action.TrackNavigationButtonClick -> tracker.trackSwitcherArrowClick()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                Event.View.NextButtonClicked,
                Event.View.PreviousButtonClicked -> {
                    state.plus(Action.TrackNavigationButtonClick)
                }
                is Event.StreamDateChanged -> {
                    // Each of these events replaces one input and keeps the other from state, so
                    // the flags are recomputed whichever arrives first.
                    noAction(updateStateWithDateAndSessions(state, event.selectedDate, state.streamSessions))
                }
                is Event.StreamSessionsUpdated -> {
                    noAction(updateStateWithDateAndSessions(state, state.selectedDate, event.streamSessions))
                }
            }
        }
    )

    private fun updateStateWithDateAndSessions(
        state: State,
        streamDate: StreamTime?,
        sessions: List<StreamSession>
    ): State {
        // This searches the incoming sessions, not the list held in state before this update.
        val selectedIndex = sessions.indexOfFirst {
            // With three sessions and a date matching the first one's start, the index is 0, so
            // next is disabled and previous enabled. With no match the index is -1, which still
            // enables previous whenever the list is non-empty. An empty list disables both arrows.
            it.startedAt == streamDate?.startTime
        }
        return state.copy(
            selectedDate = streamDate,
            streamSessions = sessions,
            hasNextStream = selectedIndex > 0,
            hasPreviousStream = selectedIndex < (sessions.size - 1)
        )
    }

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Every view click is fed into the state machine, which is how arrow clicks get tracked.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
    }

    fun show() {
        // The impression is tracked on every call, before the view is inflated.
        tracker.trackInsightsPanelImpression("header")
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun updateStreamDate(streamDate: StreamTime?) = stateMachine.pushEvent(Event.StreamDateChanged(streamDate))

    fun updateStreamSessions(streamSessions: StreamSessions?) {
        // A null sessions wrapper is treated as an empty list, which disables both arrows.
        val sessions = streamSessions?.sessions ?: emptyList()
        stateMachine.pushEvent(Event.StreamSessionsUpdated(sessions))
    }

    /**
     * Callers receive the same click stream the state machine consumes, so any response to a click
     * beyond tracking has to happen in their subscriber.
     */
    fun dateSwitcherViewEventObserver(): Flowable<Event.View> {
        return viewEventObserver()
    }
}
