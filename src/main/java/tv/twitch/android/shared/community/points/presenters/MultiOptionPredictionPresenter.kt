/*
 * Drives the multi-option prediction panel, turning prediction update events into rendered view
 * states. While the presenter is active and attached, events from the shared predictions presenter
 * go into a state machine that starts in Loading. Each new state and view pair is mapped to a
 * view-delegate state, and that mapping also rebinds the list adapter and shows or hides the
 * countdown. Once a view is attached, a row tap on a multi-option prediction hides this panel and
 * pushes an outcome-details reward state for the tapped index. show and hide only inflate or
 * detach the view through the factory.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.annotation.VisibleForTesting

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.community.points.adapter.MultiOptionPredictionsAdapterBinder
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.debug.MultiOptionPredictionsDebugPresenter
import tv.twitch.android.shared.community.points.ui.PredictionDetailsUIModelFactory
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.MultiOptionPredictionViewDelegateFactory

class MultiOptionPredictionPresenter @Inject constructor(
    private val multiOptionPredictionViewDelegateFactory: MultiOptionPredictionViewDelegateFactory,
    private val sharedPredictionsPresenter: SharedPredictionsPresenter,
    @Named("shouldShowMultiOptionsPredictionsDebugMenu") private val shouldShowMultiOptionsPredictionsDebugMenu: Boolean,
    private val multiOptionsDebugPresenter: Lazy<MultiOptionPredictionsDebugPresenter>,
    private val predictionDetailsUIModelFactory: PredictionDetailsUIModelFactory,
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val adapterBinder: MultiOptionPredictionsAdapterBinder,
) : RxPresenter<PredictionState, MultiOptionPredictionViewDelegate>() {

    /**
     * Every PredictionUpdateEvent passes through processStateUpdate, so the first details update
     * is what moves the panel out of Loading.
     */
    private val stateMachine = StateMachine(
        initialState = PredictionState.Loading,
        stateUpdater = this::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(multiOptionPredictionViewDelegateFactory)
        registerSubPresentersForLifecycleEvents(sharedPredictionsPresenter)

        // onViewStateChanged has side effects on the adapter and the countdown, so they are
        // repeated on every render, including when a new view pairs with the current state.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(onViewStateChanged(state))
        }

        listenToActiveRewardObserver()

        // The Lazy wrapper means the debug presenter is only created when the flag is true.
        if (shouldShowMultiOptionsPredictionsDebugMenu) {
            multiOptionsDebugPresenter.get().maybeAttachViewFactory()
        }
    }

    /**
     * Scans the outcomes for the one whose id equals the current prediction's outcomeId and
     * returns its position. For example, outcomes with ids a, b and c and an outcomeId of b give
     * 1. If no id matches, the result is -1.
     */
    private fun getChosenIndex(details: PredictionState.Details): Int {
        details.predictionEvent.outcomes.forEachIndexed { index, predictionOutcome ->
            if (predictionOutcome.id == details.currentPrediction?.outcomeId) {
                return index
            }
        }
        return -1
    }

    private fun listenToActiveRewardObserver() {
        // switchMapFlowable opens a fresh update subscription each time the presenter becomes
        // active and attached, replacing the previous one. Each received event is pushed into the
        // state machine.
        asyncSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                sharedPredictionsPresenter.subscribeToPredictionUpdateEvents(true)
            )
        ) { stateMachine.pushEvent(it) }
    }

    private fun onViewStateChanged(state: PredictionState): MultiOptionPredictionViewDelegate.State {
        return when (state) {
            is PredictionState.Details -> {
                adapterBinder.bind(
                    state.predictionEvent,
                    state.predictionStatus,
                    getChosenIndex(details = state))
                // The countdown is shown only while the prediction is ACTIVE. Any other status
                // hides it, so a locked or resolved prediction shows no timer.
                if (state.predictionStatus == PredictionState.PredictionStatusState.ACTIVE) {
                    sharedPredictionsPresenter.showCountdownText(state.predictionEvent)
                } else {
                    sharedPredictionsPresenter.hideCountdownPresenter()
                }
                MultiOptionPredictionViewDelegate.State.DetailsLoaded(
                    predictionDetailsUIModelFactory.createPredictionDetailsUIModel(
                        state.predictionEvent,
                        state.predictionStatus,
                    )
                )
            }
            is PredictionState.Loading -> {
                // Hiding here keeps a countdown from an earlier Details state from staying visible
                // while loading.
                sharedPredictionsPresenter.hideCountdownPresenter()
                MultiOptionPredictionViewDelegate.State.Loading
            }
        }
    }

    // State machine transform function
    @VisibleForTesting
    fun processStateUpdate(
        state: PredictionState,
        event: PredictionUpdateEvent
    ): StateAndAction<PredictionState, PresenterAction> =
        when (state) {
            is PredictionState.Loading, is PredictionState.Details -> when (event) {
                is PredictionUpdateEvent.EventDetailsUpdated -> {
                    // Loading and Details are handled the same way: the shared presenter builds
                    // the next state from the current one, and no presenter action is emitted.
                    val newState = sharedPredictionsPresenter
                        .transformDetailsUpdateToState(state, event)
                    newState.noAction()
                }
            }
        }

    fun hide() {
        multiOptionPredictionViewDelegateFactory.detach()
    }

    fun show() {
        multiOptionPredictionViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: MultiOptionPredictionViewDelegate) {
        // The adapter is emptied before the new view is attached, so the list set at the adapter
        // step does not show rows bound for a previous view.
        adapterBinder.clear()
        super.attach(viewDelegate)

        sharedPredictionsPresenter.attachCountdownViewDelegate(
            viewDelegate.countdownTextViewDelegate.value)

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { }

        viewDelegate.listViewDelegate.setAdapter(adapterBinder.adapter)

        // switchMap pairs each row tap with the latest multi-option prediction reward state.
        // Reward states for other prediction types are filtered out, so they leave the earlier
        // pairing in place. Nothing is emitted until such a reward state has arrived.
        directSubscribe(
            activeRewardStateObserver.stateObserver()
                .ofType(ActiveRewardState.PredictionEventView::class.java)
                .filter { it.predictionEvent.isMultiOptionPredictions }
                .switchMap { reward ->
                    adapterBinder.eventObserver().ofType(
                        MultiOptionPredictionViewDelegate.Event.SelectPrediction::class.java
                    ).map { Pair(reward, it.index) }
                },
            DisposeOn.VIEW_DETACHED
        ) { (view, index) ->
            hide()
            // The panel is detached before the new state is pushed. The tapped index, together
            // with the reward's settings and event, selects the outcome whose details are shown.
            activeRewardStateObserver.pushState(
                ActiveRewardState.PredictionEventView.PredictionMultiOptionOutcomeDetails(
                    view.settings,
                    view.predictionEvent,
                    index))
        }
    }

}
