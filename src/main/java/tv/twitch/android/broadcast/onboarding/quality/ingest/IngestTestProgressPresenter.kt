/*
 * Maps each IngestTestRunner state to its own State and pushes it; renderViewOnStateChange is set
 * up in init before any state is pushed. While the presenter is active, it watches for the
 * completed state to route onward. While a view is attached, retry taps start new tests. The
 * results of a started test arrive only through observeState.
 */
package tv.twitch.android.broadcast.onboarding.quality.ingest

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ingest.IngestTestRunner
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.util.mainThread

/**
 * Follows the ingest test while its progress screen shows. A rerun starts a fresh test; the first
 * run was started by the requirements update. Once the test has picked a server, the screen moves
 * on to the next broadcast requirement.
 */
class IngestTestProgressPresenter @Inject constructor(
    private val ingestTestRunner: IngestTestRunner,
    private val configuration: IngestTestProgressConfiguration,
    private val broadcastRouter: InternalBroadcastRouter,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val mobileBroadcastingExperiment: MobileBroadcastingExperiment,
) : RxPresenter<IngestTestProgressPresenter.State, IngestTestProgressViewDelegate>() {

    /**
     * Each state is also a view state, so the view delegate can render it directly.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object IngestTestNotStarted : State()
        object IngestTestInProgress : State()
        data class IngestTestFailed(val error: Throwable) : State()
        object IngestTestCompleted : State()
    }

    init {
        renderViewOnStateChange()
        // Only a rerun resets the runner's state and starts a test here; a first run just
        // observes.
        if (configuration is IngestTestProgressConfiguration.IngestTestRerun) {
            ingestTestRunner.resetIngestTestState()
            startIngestTest()
        }
        directSubscribe(ingestTestRunner.observeState().mainThread()) { pushState(it.toState()) }
    }

    /**
     * A selected server counts as completed, and a failure keeps its error for the view.
     */
    private fun IngestTestState.toState(): State = when (this) {
        IngestTestState.IngestTestNotStarted -> State.IngestTestNotStarted
        IngestTestState.IngestTestInProgress -> State.IngestTestInProgress
        is IngestTestState.IngestTestingFailed -> State.IngestTestFailed(error)
        is IngestTestState.IngestTestServerSelected -> State.IngestTestCompleted
    }

    private fun startIngestTest() {
        // The empty callback drops the result, so progress and failure reach the screen only
        // through observeState.
        asyncSubscribe(
            ingestTestRunner.startIngestTest(
                isNewQualitySettings = mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()
            )
        ) {}
    }

    /**
     * The subscription is made on each activation and disposed when the presenter goes inactive,
     * so routing happens only while it is active. switchMap drops the previous requirement stream
     * whenever a new completed state arrives.
     */
    override fun onActive() {
        super.onActive()
        // Routing waits for a completed test and follows the requirement that comes after it.
        directSubscribe(
            stateObserver()
                .filter { it == State.IngestTestCompleted }
                .switchMap { gameBroadcastRequirementsProvider.observeNextRequirement() }
                .mainThread(),
            DisposeOn.INACTIVE
        ) {
            // Each next requirement the provider emits is routed to, always with this fixed tag.
            broadcastRouter.routeToRequirement("IngestTestProgressFragmentTag", it)
        }
    }

    override fun attach(viewDelegate: IngestTestProgressViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                // Retry starts a test without resetting the runner first, unlike the rerun path in
                // init.
                IngestTestProgressViewDelegate.Event.RetryIngestTestClicked -> startIngestTest()
            }
        }
    }
}
