/*
 * Drives a bottom sheet of actions for one schedule segment. Taps reach the presenter as Events.
 * The state machine's updater turns each Event into an Action that carries the current schedule id
 * and segment, and the action handler then performs it. State is built once from the fragment
 * arguments, and every updater branch returns it unchanged, so the view only ever renders that
 * first segment. Each handler first calls the optional dismiss listener, then opens the edit
 * screen, shares a link, or publishes a cancel or uncancel result.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementRouterImpl
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.shared.share.panel.ShareUtil

class EditScheduleSegmentBottomSheetPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val scheduleManagementRouterImpl: ScheduleManagementRouterImpl,
    private val shareUtil: ShareUtil,
    private val twitchAccountManager: TwitchAccountManager,
    private val argumentsBundle: EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle,
    private val resultPublisher: FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult>
) : RxPresenter<EditScheduleSegmentBottomSheetPresenter.State, EditScheduleSegmentBottomSheetViewDelegate>() {

    sealed class Action : PresenterAction {
        data class EditDetails(val scheduleId: String, val scheduleSegmentItem: ScheduleSegmentItem) :
            Action()

        data class CancelStream(val scheduleId: String, val scheduleSegmentItem: ScheduleSegmentItem) :
            Action()

        data class UncancelStream(val scheduleId: String, val scheduleSegmentItem: ScheduleSegmentItem) :
            Action()

        data class ShareLink(val scheduleSegmentItem: ScheduleSegmentItem) : Action()
    }

    /**
     * Each Event is both a view event and a state-update event, so the init block can pass view
     * clicks straight to pushEvent without mapping them.
     */
    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        object EditDetailsClicked : Event()
        object CancelStreamClicked : Event()
        object ShareLinkClicked : Event()
    }

    data class State(
        val scheduleId: String,
        val scheduleSegmentItem: ScheduleSegmentItem
    ) : PresenterState, ViewDelegateState

    /**
     * The updater adds an Action to the state without changing it. So the isCancelled flag read in
     * this class never changes while the presenter is alive.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(argumentsBundle.scheduleId, argumentsBundle.segmentItem),
        actionHandler = { action ->
            when (action) {
                is Action.EditDetails -> editDetails(action.scheduleSegmentItem, action.scheduleId)
                is Action.CancelStream -> updateScheduleForCancelOrUncancel(
                    action.scheduleId,
                    action.scheduleSegmentItem,
                    true
                )
                is Action.UncancelStream -> updateScheduleForCancelOrUncancel(
                    action.scheduleId,
                    action.scheduleSegmentItem,
                    false
                )
                is Action.ShareLink -> shareLink(action.scheduleSegmentItem)
            }
        },
        stateUpdater = { currentState, event ->
            when (event) {
                is Event.EditDetailsClicked -> currentState.plus(
                    Action.EditDetails(currentState.scheduleId, currentState.scheduleSegmentItem)
                )
                is Event.CancelStreamClicked -> currentState.plus(
                    if (currentState.scheduleSegmentItem.isCancelled) {
                        // A segment that is already cancelled gets UncancelStream, so one row
                        // works as a toggle. For example, isCancelled true ends in a published
                        // result with canceled false.
                        Action.UncancelStream(currentState.scheduleId, currentState.scheduleSegmentItem)
                    } else {
                        Action.CancelStream(currentState.scheduleId, currentState.scheduleSegmentItem)
                    }
                )
                is Event.ShareLinkClicked -> currentState.plus(Action.ShareLink(currentState.scheduleSegmentItem))
            }
        }
    )

    /**
     * The state machine is registered and wired to rendering first, so events forwarded from the
     * view always reach a machine whose state is drawn.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe { event ->
            stateMachine.pushEvent(event)
        }
    }

    /**
     * The sheet is dismissed before navigation starts, so it does not stay open over the edit
     * screen.
     */
    private fun editDetails(scheduleSegmentItem: ScheduleSegmentItem, scheduleId: String) {
        onDismissListener?.invoke()
        scheduleManagementRouterImpl.goToEditScheduleSegment(
            activity,
            scheduleSegmentItem,
            scheduleId
        )
    }

    private fun shareLink(scheduleSegmentItem: ScheduleSegmentItem) {
        onDismissListener?.invoke()
        // Recurring items are addressed by their series and one-off items by their segment. For
        // example, isRecurring true with id "abc" gives the query seriesID=abc.
        val segmentId = if (scheduleSegmentItem.isRecurring) "seriesID" else "segmentID"
        // The username comes from the signed-in account, not from the segment, so the link points
        // to the current user's schedule.
        val url = "https://twitch.tv/${twitchAccountManager.username}/schedule?${segmentId}=${scheduleSegmentItem.id}"
        shareUtil.shareText(activity, url, null)
    }

    /**
     * The change is not made here. The result goes out through the fragment result publisher, and
     * whoever receives EditScheduleClicked updates the schedule. canceled true asks to cancel and
     * false asks to uncancel.
     */
    private fun updateScheduleForCancelOrUncancel(
        scheduleId: String,
        scheduleSegmentItem: ScheduleSegmentItem,
        canceled: Boolean
    ) {
        onDismissListener?.invoke()
        resultPublisher.publishResult(
            EditScheduleSegmentBottomSheetFragment.FragmentResult.EditScheduleClicked(
                scheduleId,
                scheduleSegmentItem.id,
                canceled
            )
        )
    }

    /**
     * Null by default. Every handler calls it with ?.invoke, so when no listener is set the
     * actions still run and the sheet is simply not dismissed.
     */
    private var onDismissListener: (() -> Unit)? = null
    fun setOnDismissListener(onDismissListener: (() -> Unit)?) {
        this.onDismissListener = onDismissListener
    }
}
