/*
 * Drives an overlay on a guest broadcast that shows the stream title and category, hides itself
 * after a timer, and shows audio and video override snackbars, while passing callouts and call
 * controls to three sub-presenters. Public methods and view toggles become Events pushed into a
 * StateMachine, and processStateUpdates turns each one into a new State plus an optional Action.
 * Timer actions run in handleAction. Action.View actions are sent through observeViewActions to
 * the view delegate that is currently attached. attach hands the sub-presenters their containers
 * inside this overlay's view delegate.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.call.GuestStarSnackbarUtil
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.callout.GuestStarCalloutPresenter
import tv.twitch.android.feature.gueststar.callout.GuestStarLiveCalloutPresenter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

class GuestStarCallOverlayPresenter @Inject constructor(
    private val calloutPresenter: GuestStarCalloutPresenter,
    private val controlsPresenter: GuestStarControlsPresenter,
    private val liveCalloutPresenter: GuestStarLiveCalloutPresenter,
    private val snackbarUtil: GuestStarSnackbarUtil,
    @Named("computationScheduler") private val computationScheduler: Scheduler,
) : RxPresenter<GuestStarCallOverlayPresenter.State, GuestStarCallOverlayViewDelegate>() {

    /**
     * The overlay starts hidden with an empty title and category until the first metadata update
     * or toggle.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(isVisible = false, title = "", category = ""),
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdates,
    )

    /**
     * Holds the subscription to snackbar action clicks for the current override toast, or null
     * when the shown toast has no action listener.
     */
    private var snackbarActionDisposable: Disposable? by AutoDisposeProperty()
    private var overlayTimerDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerSubPresentersForLifecycleEvents(calloutPresenter, controlsPresenter, liveCalloutPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View events go straight into the state machine, so a toggle from the view goes through
        // processStateUpdates like every other event.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        observeViewActions()
    }

    data class State(
        val isVisible: Boolean,
        val title: String,
        val category: String,
    ) : PresenterState, ViewDelegateState

    /**
     * Only View events come from the view delegate; the rest are pushed by the public methods or
     * by the hide timer.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ToggleOverlayVisibility : View()
        }

        data class StreamMetadataUpdated(val title: String, val category: String) : Event()

        object HideOverlayRequested : Event()

        data class ShowAudioOverrideToastRequested(val isEnabled: Boolean) : Event()
        data class ShowVideoOverrideToastRequested(val isEnabled: Boolean) : Event()

        object HideOverrideToastRequested : Event()
    }

    /**
     * Action.View actions need a view delegate, so observeViewActions handles them; the timer
     * actions are handled in handleAction.
     */
    sealed class Action : PresenterAction {
        sealed class View : Action() {
            data class ShowAudioOverrideToast(val isEnabled: Boolean) : View()
            data class ShowVideoOverrideToast(val isEnabled: Boolean) : View()

            object HideOverrideToast : View()
        }

        object StartOverlayHideTimer : Action()
        object CancelOverlayHideTimer : Action()
    }

    /**
     * Action.View is ignored here because observeViewActions already handles it. Disposing the
     * timer on cancel stops a pending HideOverlayRequested from hiding the overlay later.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.View -> Unit
            is Action.StartOverlayHideTimer -> startOverlayHideTimer()
            is Action.CancelOverlayHideTimer -> overlayTimerDisposable?.dispose()
        }
    }

    private fun observeViewActions() {
        // switchMap drops the action stream of any earlier delegate when a new view value arrives.
        // While the reference holds no delegate, Flowable.never sends no actions, so a toast is
        // shown only once a delegate is present.
        viewObserver().switchMap { viewDelegate ->
            viewDelegate.get()?.let { delegate ->
                stateMachine.observeActions().ofType(Action.View::class.java).map { delegate to it }
            } ?: Flowable.never<Pair<GuestStarCallOverlayViewDelegate, Action.View>>()
        }.directSubscribe { (viewDelegate, action) ->
            when (action) {
                is Action.View.ShowAudioOverrideToast -> showAudioOverrideToast(
                    viewDelegate = viewDelegate,
                    enabled = action.isEnabled
                )

                is Action.View.ShowVideoOverrideToast -> showVideoOverrideToast(
                    viewDelegate = viewDelegate,
                    enabled = action.isEnabled
                )

                is Action.View.HideOverrideToast -> viewDelegate.hideSnackbar()
            }
        }
    }

    /**
     * Reduces each event to a new State plus an Action or no action. Only the metadata, hide and
     * toggle events change State. The toast events leave State as it is and only emit a View
     * action.
     */
    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.StreamMetadataUpdated -> {
                // A metadata update always shows the overlay and starts the hide timer. For
                // example, title "A" arriving while the overlay is hidden makes it visible, and
                // HideOverlayRequested follows 5 seconds later.
                state
                    .copy(isVisible = true, title = event.title, category = event.category)
                    .plus(action = Action.StartOverlayHideTimer)
            }

            is Event.HideOverlayRequested -> {
                // Hiding keeps the title and category, so a later toggle shows the same metadata
                // again.
                state
                    .copy(isVisible = false)
                    .noAction()
            }

            is Event.View.ToggleOverlayVisibility -> {
                state
                    .copy(isVisible = !state.isVisible)
                    .plus(
                        action = when (!state.isVisible) {
                            // The check uses the visibility after the toggle. If the overlay was
                            // hidden, it becomes visible and the timer starts. If it was visible,
                            // it becomes hidden and the pending timer is cancelled.
                            true -> Action.StartOverlayHideTimer
                            false -> Action.CancelOverlayHideTimer
                        }
                    )
            }

            is Event.ShowAudioOverrideToastRequested -> {
                state.plus(action = Action.View.ShowAudioOverrideToast(isEnabled = event.isEnabled))
            }

            is Event.ShowVideoOverrideToastRequested -> {
                state.plus(action = Action.View.ShowVideoOverrideToast(isEnabled = event.isEnabled))
            }

            is Event.HideOverrideToastRequested -> {
                state.plus(action = Action.View.HideOverrideToast)
            }
        }
    }

    private fun startOverlayHideTimer() {
        // Counts down OVERLAY_VISIBLE_DURATION_SEC on the computation scheduler and then pushes
        // HideOverlayRequested on the main thread.
        overlayTimerDisposable = Single.timer(OVERLAY_VISIBLE_DURATION_SEC, TimeUnit.SECONDS, computationScheduler)
            .mainThread()
            .safeSubscribe { stateMachine.pushEvent(Event.HideOverlayRequested) }
    }

    fun setTrackingProperties(trackingProperties: GuestStarParticipationTrackingProperties) {
        controlsPresenter.setTrackingProperties(trackingProperties)
    }

    fun setControlStates(
        micState: GuestStarControlsPresenter.CallControlState,
        cameraState: GuestStarControlsPresenter.CallControlState
    ) {
        controlsPresenter.setControlStates(micState, cameraState)
    }

    fun setControlsEnabled(micEnabled: Boolean, cameraEnabled: Boolean) {
        controlsPresenter.setControlsEnabled(micEnabled, cameraEnabled)
    }

    fun updateStreamMetadata(title: String, category: String) {
        // The resulting state change makes the overlay visible and starts the hide timer.
        stateMachine.pushEvent(Event.StreamMetadataUpdated(title = title, category = category))
    }

    fun controlEventObserver(): Flowable<GuestStarControlsPresenter.ControlEvent> =
        controlsPresenter.controlEventObserver()

    fun showCallout(title: StringResource, description: StringResource) {
        // Hides the live callout before showing the general callout, so these two methods never
        // leave both showing.
        liveCalloutPresenter.hide()
        calloutPresenter.show(title, description)
    }

    fun showLiveToast() {
        // Mirrors showCallout: the general callout is hidden before the live toast is shown.
        calloutPresenter.hide()
        liveCalloutPresenter.show()
    }

    fun showAudioOverrideToast(enabled: Boolean) {
        // Routed through the state machine so the private overload below runs only when a view
        // delegate is present.
        stateMachine.pushEvent(Event.ShowAudioOverrideToastRequested(isEnabled = enabled))
    }

    fun showVideoOverrideToast(enabled: Boolean) {
        stateMachine.pushEvent(Event.ShowVideoOverrideToastRequested(isEnabled = enabled))
    }

    fun hideOverrideToast() {
        stateMachine.pushEvent(Event.HideOverrideToastRequested)
    }

    private fun showAudioOverrideToast(viewDelegate: GuestStarCallOverlayViewDelegate, enabled: Boolean) {
        // When enabled, a click on the snackbar action turns the microphone on through
        // controlsPresenter. When disabled, no listener is kept and the property becomes null. The
        // listener is subscribed before the snackbar is shown.
        snackbarActionDisposable = when (enabled) {
            true -> viewDelegate.snackbarEventObserver()
                .ofType(DefaultSnackBarViewDelegate.Event.OnActionClick::class.java)
                .safeSubscribe { controlsPresenter.setIsMicrophoneOn(isOn = true) }
            false -> null
        }

        viewDelegate.showSnackbar(snackbarUtil.getAudioOverrideSnackbarState(enabled))
    }

    private fun showVideoOverrideToast(viewDelegate: GuestStarCallOverlayViewDelegate, enabled: Boolean) {
        // The camera counterpart of the audio toast: when enabled, an action click turns the
        // camera on.
        snackbarActionDisposable = when (enabled) {
            true -> viewDelegate.snackbarEventObserver()
                .ofType(DefaultSnackBarViewDelegate.Event.OnActionClick::class.java)
                .safeSubscribe { controlsPresenter.setIsCameraOn(isOn = true) }
            false -> null
        }

        viewDelegate.showSnackbar(snackbarUtil.getVideoOverrideSnackbarState(enabled))
    }

    override fun attach(viewDelegate: GuestStarCallOverlayViewDelegate) {
        // After the base attach, each sub-presenter is wired to its own container or child view
        // delegate inside this overlay.
        super.attach(viewDelegate)
        calloutPresenter.setViewDelegateContainer(viewDelegate.calloutContainer)
        controlsPresenter.attach(viewDelegate.guestStarControlsViewDelegate)
        liveCalloutPresenter.setViewDelegateContainer(viewDelegate.liveCalloutContainer)
    }

    companion object {
        /**
         * Seconds the overlay stays visible after a metadata update or a toggle to visible.
         */
        private const val OVERLAY_VISIBLE_DURATION_SEC = 5L
    }
}
