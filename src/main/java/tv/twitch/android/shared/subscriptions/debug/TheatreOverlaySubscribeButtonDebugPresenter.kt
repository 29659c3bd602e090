/*
 * Drives a debug bottom sheet that shows and controls when the theatre overlay subscribe button
 * may appear. View clicks, one-second clock ticks and timestamp reports from outside code all
 * become events for one state machine. The state updater returns a new State and maybe an Action.
 * The action handler then sends presenter events to listeners, hides the sheet, or emits a new
 * display configuration. The sheet is reached through a chat debug menu entry. While the view is
 * attached, a ticking clock keeps the show-button enablement current, and collapsing the sheet
 * detaches the view.
 */
package tv.twitch.android.shared.subscriptions.debug

import android.view.ViewGroup
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperiment
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonTimeEligibilityProvider
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * Exposes two streams to outside code: eventObserver for reset and show requests, and
 * displayConfigurationObserver for the interval configuration picked by the toggle.
 */
class TheatreOverlaySubscribeButtonDebugPresenter @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val debugPrefs: CommerceDebugSharedPreferenceFile,
    private val chatDebugContainer: IChatDebugContainer,
    private val eventDispatcher: EventDispatcher<PresenterEvent>,
    private val theatreOverlaySubscribeButtonExperiment: TheatreOverlaySubscribeButtonExperiment,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val viewDelegateFactory: TheatreOverlaySubscribeButtonDebugViewDelegate.Factory,
    private val coreDateUtil: CoreDateUtil,
) : RxPresenter<TheatreOverlaySubscribeButtonDebugPresenter.State, TheatreOverlaySubscribeButtonDebugViewDelegate>() {

    /**
     * View events come from the view delegate, TimeUpdated from the one-second interval, and
     * DisplayEligibilityTimestampsUpdated from notifyTimestampsUpdated.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            data class ShortIntervalsToggleChanged(val isChecked: Boolean) : View()
            object ResetDisplayEligibilityTimerButtonClicked : View()
            object ShowTheatreOverlaySubscribeButtonClicked : View()
        }

        data class TimeUpdated(val currentTimeMillis: Long) : Event()
        class DisplayEligibilityTimestampsUpdated(
            val lastSeenTimeMillis: Long,
            val initialDelayMillis: Long,
            val currentTimeMillis: Long,
        ) : Event()
    }

    /**
     * Side effects the state updater asks for; only actionHandler carries them out.
     */
    sealed class Action : PresenterAction {
        class NotifyEligibilityDisplayConfigurationChanged(val shouldUseShortIntervals: Boolean) : Action()
        object ResetDisplayEligibilityTimers : Action()
        object ShowTheatreOverlayAndHideBottomSheet : Action()
    }

    /**
     * Sent through eventDispatcher, so subscribers of eventObserver receive them.
     */
    sealed class PresenterEvent {
        object ResetTimersRequested : PresenterEvent()
        object ShowSubOverlayRequested : PresenterEvent()
    }

    data class State(
        val lastSeenTimeMillis: Long,
        val nextEligibleTimeMillis: Long,
        val shortIntervalsEnabled: Boolean,
        val currentTimeMillis: Long,
    ) : PresenterState, ViewDelegateState {
        /**
         * Example: with currentTimeMillis 10_000 and nextEligibleTimeMillis 15_000 this is false,
         * and it turns true after about five ticks. With the initial zero for
         * nextEligibleTimeMillis it is true from the start.
         */
        val isShowButtonEnabled: Boolean get() = currentTimeMillis >= nextEligibleTimeMillis
    }

    /**
     * shortIntervalsEnabled starts true to match the DEBUG configuration that
     * displayConfigurationSubject is created with.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(
            lastSeenTimeMillis = 0,
            nextEligibleTimeMillis = 0,
            shortIntervalsEnabled = true,
            currentTimeMillis = coreDateUtil.currentTimeMillis,
        ),
        stateUpdater = { state, event ->
            when (event) {
                is Event.DisplayEligibilityTimestampsUpdated -> {
                    // The next eligible time is the event's current time plus the delay, not
                    // lastSeen plus the delay. Example: current 1_000_000 and delay 30_000 give
                    // 1_030_000. The clock is reset from the event too.
                    state.copy(
                        lastSeenTimeMillis = event.lastSeenTimeMillis,
                        nextEligibleTimeMillis = event.currentTimeMillis + event.initialDelayMillis,
                        currentTimeMillis = event.currentTimeMillis,
                    ).noAction()
                }
                // State is unchanged; the reset itself is left to listeners of
                // ResetTimersRequested.
                Event.View.ResetDisplayEligibilityTimerButtonClicked -> {
                    state + Action.ResetDisplayEligibilityTimers
                }
                Event.View.ShowTheatreOverlaySubscribeButtonClicked -> {
                    state + Action.ShowTheatreOverlayAndHideBottomSheet
                }
                is Event.View.ShortIntervalsToggleChanged -> {
                    // Updates both the toggle in the state and, through the action, the
                    // configuration stream, so the view and consumers stay in step.
                    state.copy(shortIntervalsEnabled = event.isChecked) + Action.NotifyEligibilityDisplayConfigurationChanged(
                        shouldUseShortIntervals = event.isChecked
                    )
                }
                is Event.TimeUpdated -> {
                    // Only the clock moves; the re-render picks up the new isShowButtonEnabled
                    // value.
                    state.copy(currentTimeMillis = event.currentTimeMillis).noAction()
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                Action.ResetDisplayEligibilityTimers -> eventDispatcher.pushEvent(PresenterEvent.ResetTimersRequested)
                Action.ShowTheatreOverlayAndHideBottomSheet -> {
                    // The request goes out before the sheet is hidden.
                    eventDispatcher.pushEvent(PresenterEvent.ShowSubOverlayRequested)
                    bottomSheetViewDelegate.hide()
                }
                is Action.NotifyEligibilityDisplayConfigurationChanged -> {
                    // Emits DEBUG or DEFAULT to displayConfigurationObserver subscribers.
                    displayConfigurationSubject.onNext(
                        getDisplayConfiguration(shouldUseShortIntervals = action.shouldUseShortIntervals)
                    )
                }
            }
        }
    )

    val eventObserver: Flowable<PresenterEvent> = eventDispatcher.eventObserver()

    /**
     * A BehaviorSubject replays the latest configuration to each new subscriber, so late consumers
     * still get the current choice.
     */
    private val displayConfigurationSubject: BehaviorSubject<TheatreOverlaySubscribeButtonTimeEligibilityProvider.DisplayConfiguration> =
        BehaviorSubject.createDefault(
            getDisplayConfiguration(shouldUseShortIntervals = true)
        )
    val displayConfigurationObserver = displayConfigurationSubject.flow()

    /**
     * True maps to DEBUG and false maps to DEFAULT.
     */
    private fun getDisplayConfiguration(shouldUseShortIntervals: Boolean) = if (shouldUseShortIntervals) {
        TheatreOverlaySubscribeButtonTimeEligibilityProvider.DisplayConfiguration.DEBUG
    } else {
        TheatreOverlaySubscribeButtonTimeEligibilityProvider.DisplayConfiguration.DEFAULT
    }

    init {
        // The state machine must be registered before any event is pushed to it.
        registerStateMachine(stateMachine)

        renderViewOnStateChange()
    }

    /**
     * Adds the menu entry only when all three flags hold; otherwise nothing is added. Each click
     * on the entry builds a fresh view delegate inside the bottom sheet content.
     */
    fun maybeAddDebugMenu() {
        if (buildConfigUtil.isDebugConfigEnabled() &&
            debugPrefs.isTheatreOverlaySubscribeButtonDebugEnabled &&
            theatreOverlaySubscribeButtonExperiment.isExperimentEnabled
        ) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    featureDisplayName = "Subscribe Overlay",
                    viewId = R.id.theatre_overlay_subscribe_button_debug_view,
                    clickListener = {
                        viewDelegateFactory.create(
                            bottomSheetContainer = bottomSheetViewDelegate.contentView as ViewGroup
                        ).also {
                            // Attaching before showing means events, the clock and the collapse
                            // watcher are wired before the sheet is visible.
                            attach(it)
                            bottomSheetViewDelegate.show(it)
                        }
                    },
                )
            )
        }
    }

    /**
     * Lets the code that owns the eligibility timers report them, so the sheet shows real values
     * and the show button is enabled at the right time.
     */
    fun notifyTimestampsUpdated(
        lastSeenTimeMillis: Long,
        initialDelayMillis: Long,
        currentTimeMillis: Long,
    ) {
        stateMachine.pushEvent(
            Event.DisplayEligibilityTimestampsUpdated(
                lastSeenTimeMillis = lastSeenTimeMillis,
                initialDelayMillis = initialDelayMillis,
                currentTimeMillis = currentTimeMillis,
            )
        )
    }

    /**
     * Watches only StateChanged events from the sheet, and the subscription is disposed when the
     * view detaches. Collapsing the sheet calls onViewDetached, which ends this subscription along
     * with the others tied to VIEW_DETACHED.
     */
    private fun scheduleDetachOnBottomSheetClose() {
        bottomSheetViewDelegate.eventObserver()
            .ofType(BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // 4 is BottomSheetBehavior.STATE_COLLAPSED
                if (it.newState == 4) onViewDetached()
            }
    }

    override fun attach(viewDelegate: TheatreOverlaySubscribeButtonDebugViewDelegate) {
        super.attach(viewDelegate)

        // Every event from the view is an Event.View and goes straight to the state machine; the
        // subscription ends when the view detaches.
        viewDelegate.eventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                stateMachine.pushEvent(it)
            }

        scheduleDetachOnBottomSheetClose()
        // Runs after the base attach, so each subscription made here is tied to this attachment
        // and is disposed on the next detach.
        updateStateOncePerSecondWhileAttached()
    }

    private fun updateStateOncePerSecondWhileAttached() {
        // A zero initial delay gives a tick at once, so the clock is current right after attach.
        // Ticks are delivered on the main thread, and they stop when the view detaches.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .mainThread()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                stateMachine.pushEvent(Event.TimeUpdated(coreDateUtil.currentTimeMillis))
            }
    }
}
