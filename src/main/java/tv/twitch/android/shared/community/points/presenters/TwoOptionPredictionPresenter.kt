/*
 * Drives a two-option prediction view by feeding update events into a state updater and rendering
 * each view-and-state pair through the shared predictions presenter. The shared presenter turns
 * updates into states, prepares states for rendering and handles predictions. show and hide add or
 * remove the view through the factory.
 */
package tv.twitch.android.shared.community.points.presenters

import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.community.points.debug.PredictionsDebugPresenter
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.community.points.viewdelegate.TwoOptionPredictionViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.TwoOptionPredictionViewDelegateFactory

class TwoOptionPredictionPresenter @Inject constructor(
    private val twoOptionPredictionViewDelegateFactory: TwoOptionPredictionViewDelegateFactory,
    @Named("shouldShowPredictionsMenu") private val shouldShowPredictionsMenu: Boolean,
    private val predictionsDebugPresenter: Lazy<PredictionsDebugPresenter>,
    private val sharedPredictionsPresenter: SharedPredictionsPresenter
) : RxPresenter<PredictionState, TwoOptionPredictionViewDelegate>() {

    /**
     * Starts in Loading. The when has a single branch, so every EventDetailsUpdated goes to the
     * shared presenter together with the current state, and its return value becomes the next
     * state.
     */
    private val stateUpdater = object : StateUpdater<PredictionState, PredictionUpdateEvent>(PredictionState.Loading) {
        override fun processStateUpdate(
            currentState: PredictionState,
            updateEvent: PredictionUpdateEvent
        ): PredictionState = when (updateEvent) {
            is PredictionUpdateEvent.EventDetailsUpdated -> {
                sharedPredictionsPresenter.transformDetailsUpdateToState(currentState, updateEvent)
            }
        }
    }

    init {
        registerSubPresentersForLifecycleEvents(sharedPredictionsPresenter)
        registerWithContainer(twoOptionPredictionViewDelegateFactory)
        registerStateUpdater(stateUpdater)

        // Whenever the view or the state changes, the state first goes through the shared
        // presenter's handleStateUpdate, and that result is what gets rendered.
        viewAndStateObserver().directSubscribe { (delegate, state) ->
            delegate.render(sharedPredictionsPresenter.handleStateUpdate(state))
        }

        listenToActiveRewardObserver()

        // The debug menu is set up only when the injected flag is true. Because the debug
        // presenter is Lazy, it is not created otherwise.
        if (shouldShowPredictionsMenu) {
            predictionsDebugPresenter.get().maybeAttachViewFactory()
        }
    }

    private fun listenToActiveRewardObserver() {
        // Update events from the shared presenter, requested with false, are pushed into
        // stateUpdater. Each event then produces a new state and a render.
        onActiveAndAttachedObservable().switchMapFlowable(
            sharedPredictionsPresenter.subscribeToPredictionUpdateEvents(false)
        )
            .asyncSubscribe { stateUpdater.pushStateUpdate(it) }
    }

    fun hide() {
        twoOptionPredictionViewDelegateFactory.detach()
    }

    fun show() {
        twoOptionPredictionViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: TwoOptionPredictionViewDelegate) {
        super.attach(viewDelegate)

        sharedPredictionsPresenter.attachCountdownViewDelegate(viewDelegate.countdownTextViewDelegate.value)

        // throttleFirst lets through only the first PredictOnOutcome in each 500 ms window, so a
        // quick double tap sends one prediction. The subscription ends when the view detaches.
        viewDelegate.eventObserver()
            .ofType(PredictionViewDelegateEvent.PredictOnOutcome::class.java)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
                sharedPredictionsPresenter.makePrediction(stateObserver(), event)
            }

        viewDelegate.eventObserver()
            .ofType(PredictionViewDelegateEvent.LearnMoreClicked::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                sharedPredictionsPresenter.showLearnMoreWebView()
            }
    }
}
