/*
 * When debug mode is on, adds a hype train entry to the chat debug container whose action inflates
 * a settings panel into a bottom sheet and handles its events. The golden toggle and the
 * all-time-high spinner only change presenter state, which the view renders. Each action button
 * instead pushes a `HypeTrainDebugEvent.Ongoing` through the data source's dispatcher, carrying
 * the current golden flag and all-time-high state. Construction pushes the initial state, and
 * `maybeAttachViewFactory` must then be called for the entry to exist; outside debug mode neither
 * step does anything.
 */
package tv.twitch.android.shared.hypetrain.debug

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.hypetrain.data.DebugHypeTrainDataSource
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import android.view.ViewGroup
import javax.inject.Inject

class HypeTrainDebugPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: HypeTrainDebugViewDelegate.Factory,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    internal val debugDataSource: DebugHypeTrainDataSource
) : RxPresenter<HypeTrainDebugPresenter.State, HypeTrainDebugViewDelegate>() {
    /**
     * Asked again on every call rather than cached, so the check in init and the one in
     * maybeAttachViewFactory each read the data source at that moment.
     */
    private fun shouldShowDebug(): Boolean {
        return debugDataSource.isDebugMode()
    }

    /**
     * Starts as not golden with `NONE` for all-time-high; outside debug mode no state is pushed
     * and render wiring is skipped.
     */
    init {
        if (shouldShowDebug()) {
            renderViewOnStateChange()
            pushState(State(false, HypeTrainAllTimeHighState.NONE))
        }
    }

    /**
     * Each call that passes the debug check calls addFeature once more, so calling it twice
     * registers the entry twice.
     */
    fun maybeAttachViewFactory() {
        if (shouldShowDebug()) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(
                    activity.getString(R.string.hype_train),
                    tv.twitch.android.shared.chat.pub.R.id.hype_train_debug_view
                ) {
                    // Each run of this block inflates a new panel into the bottom sheet's content
                    // view, attaches it and shows it; the cast throws ClassCastException if that
                    // content view is not a ViewGroup.
                    val viewDelegate = viewDelegateFactory.create(bottomSheetViewDelegate.contentView as ViewGroup)
                    attach(viewDelegate)
                    bottomSheetViewDelegate.show(viewDelegate)

                    // Pairs every view event with the latest state, so an action button always
                    // sends the golden and all-time-high values chosen so far; the subscription
                    // ends when the view detaches, so a later panel gets its own.
                    directSubscribe(
                        viewDelegate.eventObserver().withLatestFromStateObserver(),
                        DisposeOn.VIEW_DETACHED
                    ) { (event, state) ->
                        val debugEventDispatcher = debugDataSource.debugEventDispatcher
                        when (event) {
                            is HypeTrainDebugViewDelegate.ViewEvent.IsGoldenClicked -> {
                                // Only flips the flag in state; nothing is sent until an action
                                // button is tapped, and render restyles the toggle.
                                pushState(state.copy(isGolden = !state.isGolden))
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.StartClicked -> {
                                // The six action branches build the same event and differ only in
                                // eventType; for example, with golden on and REACHED selected,
                                // tapping Start sends `Ongoing(Start, true, REACHED)`.
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.Start,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.ProgressClicked -> {
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.Progress,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.LevelUpClicked -> {
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.LevelUp,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.LargeProgressClicked -> {
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.LargeProgress,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.CompleteClicked -> {
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.Complete,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.ExpireClicked -> {
                                debugEventDispatcher.pushEvent(
                                    HypeTrainDebugEvent.Ongoing(
                                        eventType = HypeTrainDebugEventType.Expire,
                                        isGolden = state.isGolden,
                                        allTimeHighState = state.allTimeHighState
                                    )
                                )
                            }
                            is HypeTrainDebugViewDelegate.ViewEvent.AllTimeHighSelected -> {
                                // Maps the spinner position to a state: 1 gives REACHED, 2 gives
                                // APPROACHING, and 0 or any other value gives NONE, so the order
                                // of the spinner's string array must match this mapping.
                                val selectedState = when (event.newValue) {
                                    1 -> HypeTrainAllTimeHighState.REACHED
                                    2 -> HypeTrainAllTimeHighState.APPROACHING
                                    else -> HypeTrainAllTimeHighState.NONE
                                }
                                pushState(
                                    state.copy(
                                        allTimeHighState = selectedState
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Shared by the presenter, which copies it on each change, and by the view delegate's render,
     * which styles the controls from it.
     */
    data class State(val isGolden: Boolean, val allTimeHighState: HypeTrainAllTimeHighState) :
        PresenterState, ViewDelegateState
}
