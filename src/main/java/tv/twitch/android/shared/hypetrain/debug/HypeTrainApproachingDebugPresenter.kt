/*
 * Registers a hype-train-approaching debug panel with the chat debug container, but only when the
 * data source reports debug mode. Each time the registered lambda runs, it builds a view delegate,
 * attaches it to this presenter, shows it in the bottom sheet and opens two subscriptions that end
 * when that view detaches. One subscription turns clicks into Approaching events on the data
 * source's dispatcher, each tagged with the golden flag from the latest state. The other pushes
 * view models from the data source into state. The init block seeds state first, so clicks have a
 * state to pair with.
 */
package tv.twitch.android.shared.hypetrain.debug

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R as ChatPubR
import tv.twitch.android.shared.hypetrain.data.DebugHypeTrainDataSource
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class HypeTrainApproachingDebugPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: HypeTrainApproachingDebugViewDelegate.Factory,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val chatDebugContainer: IChatDebugContainer,
    val debugDataSource: DebugHypeTrainDataSource
) :
    RxPresenter<HypeTrainApproachingDebugPresenter.State, HypeTrainApproachingDebugViewDelegate>() {

    /**
     * The seed state (goal 0, 0 contributors, not golden) stands until the data source dispatches
     * a view model; outside debug mode no state is pushed and no panel is registered.
     */
    init {
        if (shouldShowDebug()) {
            renderViewOnStateChange()
            pushState(State.DebugState(HypeTrainApproachingDebugViewModel(0, 0, false)))
        }
    }

    /**
     * Goal and contributor count are only displayed, while isGolden both styles the toggle and is
     * copied into every Approaching event sent.
     */
    data class HypeTrainApproachingDebugViewModel(
        val goal: Int,
        val numberContributors: Int,
        val isGolden: Boolean
    )

    /**
     * DebugState is the only subclass, which is what lets the `when` expressions below stay
     * exhaustive without an else branch.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class DebugState(val debugViewModel: HypeTrainApproachingDebugViewModel) : State()
    }

    /**
     * Checked both in init and when registering, so both steps follow the same debug-mode answer.
     */
    private fun shouldShowDebug() = debugDataSource.isDebugMode()

    /**
     * Must be called for the panel to exist. Each run of the feature lambda creates a new delegate
     * and new subscriptions, and each of them lives only until its view detaches.
     */
    fun maybeAttachViewFactory() {
        if (shouldShowDebug()) {
            chatDebugContainer.addFeature(
                ChatDebugFeature(activity.getString(R.string.hype_train_approaching), ChatPubR.id.hype_train_debug_view,
                    {
                        // The bottom sheet's contentView must be a ViewGroup because the
                        // delegate's layout is inflated against it.
                        viewDelegateFactory.create(bottomSheetViewDelegate.contentView as ViewGroup).also { viewDelegate ->
                            attach(viewDelegate)
                            bottomSheetViewDelegate.show(viewDelegate)

                            // Pairing each click with the latest state lets handlers read the
                            // current golden flag without keeping a separate field.
                            directSubscribe(
                                viewDelegate.eventObserver().withLatestFromStateObserver(),
                                DisposeOn.VIEW_DETACHED
                            ) { pair ->
                                val viewEvent = pair.first
                                val viewDelegateState = pair.second
                                val hypeTrainEventDispatcher = debugDataSource.debugEventDispatcher
                                // This is a `when` expression over a sealed class, so adding a
                                // State subclass stops it compiling until the new case is handled.
                                val isGolden = when (viewDelegateState) {
                                    is State.DebugState -> viewDelegateState.debugViewModel.isGolden
                                }

                                // Example: the state has isGolden false, then IsGoldenClicked
                                // pushes a state with isGolden true, so a following StartEasy
                                // sends Approaching(true, StartEasy).
                                when (viewEvent) {
                                    HypeTrainApproachingDebugViewDelegate.ViewEvent.StartEasy ->
                                        hypeTrainEventDispatcher.pushEvent(
                                            HypeTrainDebugEvent.Approaching(isGolden,
                                                eventType = HypeTrainApproachingDebugEventType.StartEasy)
                                        )
                                    HypeTrainApproachingDebugViewDelegate.ViewEvent.StartHard ->
                                        hypeTrainEventDispatcher.pushEvent(
                                            HypeTrainDebugEvent.Approaching(isGolden,
                                                eventType = HypeTrainApproachingDebugEventType.StartHard)
                                        )
                                    // Only the flag flips: goal and count are kept by copy, and no
                                    // event is dispatched.
                                    HypeTrainApproachingDebugViewDelegate.ViewEvent.IsGoldenClicked ->
                                        (viewDelegateState as? State.DebugState)?.let { debugState ->
                                            pushState(debugState.copy(debugViewModel = debugState.debugViewModel.copy(isGolden = !isGolden)))
                                        }
                                    HypeTrainApproachingDebugViewDelegate.ViewEvent.SelfContributeClicked ->
                                        hypeTrainEventDispatcher.pushEvent(
                                            HypeTrainDebugEvent.Approaching(isGolden,
                                                eventType = HypeTrainApproachingDebugEventType.SelfContribute)
                                        )
                                    HypeTrainApproachingDebugViewDelegate.ViewEvent.OtherContributesClicked ->
                                        hypeTrainEventDispatcher.pushEvent(
                                            HypeTrainDebugEvent.Approaching(isGolden,
                                                eventType = HypeTrainApproachingDebugEventType.OtherContributes)
                                        )
                                }
                            }

                            // View models from the data source go through pushState, so a later
                            // golden toggle re-renders from the latest goal and count.
                            directSubscribe(
                                debugDataSource.debugApproachingViewModelDispatcher.eventObserver(),
                                DisposeOn.VIEW_DETACHED
                            ) {
                                // The whole view model is replaced, so the golden flag afterwards
                                // is whatever the dispatched model carries, not the last toggle.
                                pushState(State.DebugState(it))
                            }

                        }
                    })
            )
        }
    }
}
