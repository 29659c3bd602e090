/*
 * Shows the details of a multi-option prediction and turns each prediction update into a state to
 * render. Update events go to a state updater, which hands them to the shared predictions
 * presenter to compute the next state. Each resulting Details state is bound into the adapter and
 * rendered, and any other state, such as the initial Loading state, renders nothing. show() stores
 * a requested page and inflates the view through the factory, and hide() detaches it. While the
 * view is attached, taps on outcomes become prediction requests and learn-more clicks open a web
 * view.
 */
package tv.twitch.android.shared.community.points.presenters

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.community.points.adapter.MultiOptionPredictionDetailsAdapterBinder
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionDetailsViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.community.points.viewdelegatefactory.PredictionMultiOptionDetailsViewDelegateFactory

class MultiOptionPredictionDetailsPresenter @Inject constructor(
    private val multiOptionDetailsViewDelegateFactory: PredictionMultiOptionDetailsViewDelegateFactory,
    private val sharedPredictionsPresenter: SharedPredictionsPresenter,
    private val adapterBinder: MultiOptionPredictionDetailsAdapterBinder
) : RxPresenter<PredictionState, MultiOptionPredictionDetailsViewDelegate>() {
    /**
     * Set by show() and passed into the IndexedState; null means no page was requested.
     */
    private var initialPage: Int? = null

    private val stateUpdater =
        object : StateUpdater<PredictionState, PredictionUpdateEvent>(PredictionState.Loading) {
            override fun processStateUpdate(
                currentState: PredictionState,
                updateEvent: PredictionUpdateEvent
            ): PredictionState {
                // EventDetailsUpdated goes to the shared presenter together with the current
                // state, and the shared presenter computes the next state from both.
                return when (updateEvent) {
                    is PredictionUpdateEvent.EventDetailsUpdated -> {
                        sharedPredictionsPresenter.transformDetailsUpdateToState(currentState,
                            updateEvent)
                    }
                }
            }
        }

    init {
        registerSubPresentersForLifecycleEvents(sharedPredictionsPresenter)
        registerWithContainer(multiOptionDetailsViewDelegateFactory)
        registerStateUpdater(stateUpdater)
        // Only a Details state binds the adapter and renders the view; any other state is ignored.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                is PredictionState.Details -> {
                    adapterBinder.bind(
                        state,
                        sharedPredictionsPresenter.createUserPredictionState(state)
                    )
                    viewDelegate.render(
                        MultiOptionPredictionDetailsViewDelegate.IndexedState(
                            initialPage,
                            sharedPredictionsPresenter.handleStateUpdate(state)
                        )
                    )
                    // The requested page only applies to the first render after show()
                    initialPage = null
                }
                else -> {}
            }
        }
        listenToActiveRewardObserver()
    }

    fun hide() {
        multiOptionDetailsViewDelegateFactory.detach()
    }

    fun show(initialPage: Int?) {
        this.initialPage = initialPage
        multiOptionDetailsViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: MultiOptionPredictionDetailsViewDelegate) {
        // Clearing first drops items left in the binder from an earlier attach, because the binder
        // belongs to the presenter rather than to the view.
        adapterBinder.clear()
        sharedPredictionsPresenter.attachCountdownViewDelegate(viewDelegate.countdownTextViewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
        // throttleFirst keeps only the first PredictOnOutcome in each 500 ms window, so a quick
        // double tap sends one prediction; this subscription and the next end when the view
        // detaches.
        directSubscribe(
            adapterBinder
                .eventObserver()
                .ofType(PredictionViewDelegateEvent.PredictOnOutcome::class.java)
                .throttleFirst(500, TimeUnit.MILLISECONDS), DisposeOn.VIEW_DETACHED
        ) { outcome ->
            sharedPredictionsPresenter.makePrediction(stateObserver(), outcome)
        }
        directSubscribe(
            adapterBinder
                .eventObserver()
                .ofType(PredictionViewDelegateEvent.LearnMoreClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            sharedPredictionsPresenter.showLearnMoreWebView()
        }
        // The base attach runs last, so the adapter and event subscriptions are in place before
        // it.
        super.attach(viewDelegate)
    }

    private fun listenToActiveRewardObserver() {
        // switchMapFlowable resubscribes to the update events from the active-and-attached signal,
        // and each event goes to pushStateUpdate and then to processStateUpdate.
        asyncSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                sharedPredictionsPresenter.subscribeToPredictionUpdateEvents(true)
            )
        ) { stateUpdater.pushStateUpdate(it) }
    }
}
