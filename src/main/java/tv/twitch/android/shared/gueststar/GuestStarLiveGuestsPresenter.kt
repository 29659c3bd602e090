/*
 * Drives the grid of live Guest Star guests shown to a viewer. Session responses from the
 * request-to-join repository, taken through the active-and-attached lifecycle stream, go into a
 * state machine. The state machine stores the latest response and tells the adapter binder to
 * replace its items. Guest clicks from the adapter also pass through the state machine and are
 * re-emitted on presenterEventObserver only while an active session is stored. show() and hide()
 * inflate or detach the view, request that the theatre chat overlay display or hide it, and then
 * report the current view delegate to the visibility observer.
 */
package tv.twitch.android.shared.gueststar

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest

class GuestStarLiveGuestsPresenter @Inject constructor(
    private val guestStarLiveGuestsAdapterBinder: GuestStarLiveGuestsAdapterBinder,
    private val guestStarLiveGuestsViewDelegateFactory: GuestStarLiveGuestsViewDelegateFactory,
    private val guestStarChatOverlayVisibilityObserver: GuestStarChatOverlayVisibilityObserver,
    private val guestStarRequestButtonPresenter: GuestStarRequestButtonPresenter,
    private val theatreChatRequestUpdater: DataUpdater<TheatreChatRequest>,
    guestStarRequestToJoinRepository: GuestStarRequestToJoinRepository
) : RxPresenter<GuestStarLiveGuestsPresenter.State, GuestStarLiveGuestsViewDelegate>() {

    /**
     * Equality and hash both rest on the response alone, so two states holding equal responses
     * count as the same state.
     */
    data class State(val response: GuestStarSessionForViewerResponse) : PresenterState, ViewDelegateState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (response != other.response) return false

            return true
        }

        override fun hashCode(): Int {
            return response.hashCode()
        }
    }

    /**
     * Set in attach and cleared in hide. While it is null, showChatOverlay sends no request and
     * the visibility observer receives null.
     */
    private var viewDelegate: GuestStarLiveGuestsViewDelegate? = null

    sealed class UpdateEvent : StateUpdateEvent {
        data class GuestsUpdated(val response: GuestStarSessionForViewerResponse) : UpdateEvent()
        data class GuestClicked(val guest: GuestStarUserModel) : UpdateEvent()
    }

    sealed class PresenterEvent {
        data class GuestClickEvent(
            val activeSession: GuestStarSessionForViewerResponse.ActiveSession,
            val guestClicked: GuestStarUserModel
        ) : PresenterEvent()
    }

    sealed class Action() : PresenterAction {
        data class RefreshGridView(val guests: List<GuestStarUserModel>) : Action()
        data class DispatchGuestClickedEvent(
            val activeSession: GuestStarSessionForViewerResponse.ActiveSession,
            val guestClicked: GuestStarUserModel
        ) : Action()
    }

    private val presenterEventDispatcher = EventDispatcher<PresenterEvent>()
    /**
     * Outside consumers receive guest clicks here, each paired with the active session it came
     * from.
     */
    val presenterEventObserver: Flowable<PresenterEvent> = presenterEventDispatcher.eventObserver()

    /**
     * Starting from NoSession means a click that arrives before the first response produces no
     * action.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State(GuestStarSessionForViewerResponse.NoSession),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerWithContainer(guestStarLiveGuestsViewDelegateFactory)
        registerStateMachine(stateMachine)
        registerSubPresenterForLifecycleEvents(guestStarRequestButtonPresenter)

        // Session updates are reached through onActiveAndAttachedObservable, so the repository
        // stream follows that lifecycle signal rather than running from construction onward.
        directSubscribe(
            flowable = onActiveAndAttachedObservable().switchMapFlowable(
                guestStarRequestToJoinRepository.guestStarSessionForViewerObserver()
            ),
            onNext = ::onGuestsChanged,
        )

        // Clicks are pushed into the state machine rather than dispatched directly, so the updater
        // can check the stored response before emitting.
        directSubscribe(
            flowable = guestStarLiveGuestsAdapterBinder.observeGuestClickEvents(),
            onNext = { stateMachine.pushEvent(UpdateEvent.GuestClicked(it.model)) }
        )
    }

    @VisibleForTesting
    internal fun actionHandler(action: PresenterAction) {
        // Both actions are side effects outside the state. RefreshGridView replaces the adapter's
        // items, and DispatchGuestClickedEvent forwards the click to presenterEventObserver.
        when (action) {
            is Action.RefreshGridView -> guestStarLiveGuestsAdapterBinder.setItems(action.guests)
            is Action.DispatchGuestClickedEvent -> presenterEventDispatcher.pushEvent(
                PresenterEvent.GuestClickEvent(
                    activeSession = action.activeSession,
                    guestClicked = action.guestClicked
                )
            )
        }
    }

    private fun hideChatOverlay() {
        theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayHideRequested)
    }

    @VisibleForTesting
    internal fun onGuestsChanged(response: GuestStarSessionForViewerResponse) {
        stateMachine.pushEvent(UpdateEvent.GuestsUpdated(response))
    }

    @VisibleForTesting
    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> = when (event) {
        is UpdateEvent.GuestsUpdated -> {
            // For example, an ActiveSession with three guests stores that response and sends those
            // three to the grid, while NoSession clears the grid with an empty list.
            val guests = when (event.response) {
                is GuestStarSessionForViewerResponse.ActiveSession -> event.response.session.guests
                GuestStarSessionForViewerResponse.NoSession -> emptyList()
            }
            State(event.response) + Action.RefreshGridView(guests)
        }
        is UpdateEvent.GuestClicked -> when (val response = state.response) {
            GuestStarSessionForViewerResponse.NoSession -> state.noAction()
            is GuestStarSessionForViewerResponse.ActiveSession -> {
                state + Action.DispatchGuestClickedEvent(
                    activeSession = response,
                    guestClicked = event.guest
                )
            }
        }
    }

    private fun showChatOverlay() {
        // If attach has not yet stored a view delegate, no display request is sent.
        viewDelegate?.let { viewDelegate ->
            theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayDisplayRequested(viewDelegate))
        }
    }

    fun hide() {
        // The delegate is cleared first, so the visibility update on the last line of hide
        // receives null.
        viewDelegate = null
        guestStarLiveGuestsViewDelegateFactory.detach()
        hideChatOverlay()
        guestStarChatOverlayVisibilityObserver.updateVisibility(viewDelegate)
    }

    fun show() {
        // showChatOverlay reads viewDelegate after inflate, so the display request goes out only
        // if attach has stored a delegate by then.
        guestStarLiveGuestsViewDelegateFactory.inflate()
        showChatOverlay()
        guestStarChatOverlayVisibilityObserver.updateVisibility(viewDelegate)
    }

    override fun attach(viewDelegate: GuestStarLiveGuestsViewDelegate) {
        super.attach(viewDelegate)
        // The request button sub-presenter is attached to its own view delegate, taken from the
        // attached view.
        guestStarRequestButtonPresenter.attach(viewDelegate.requestButtonViewDelegate)
        this.viewDelegate = viewDelegate
        // Giving the view the binder's adapter makes later setItems calls from RefreshGridView
        // appear in this view.
        viewDelegate.setAdapter(guestStarLiveGuestsAdapterBinder.adapter)

        // This subscription is disposed when the view detaches. A DismissEvent runs the same hide
        // path that outside callers use.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is GuestStarLiveGuestsViewDelegate.Event.DismissEvent -> {
                    hide()
                }
            }
        }
    }
}
