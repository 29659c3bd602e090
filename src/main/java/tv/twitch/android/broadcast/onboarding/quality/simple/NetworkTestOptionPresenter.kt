/*
 * Maps the ingest test runner's state stream onto a network test row and lets the user rerun the
 * test. Runner states are turned into a ViewState and pushed from construction on. attach routes
 * the view's rerun clicks back to the runner, and the states it then produces return through that
 * same stream.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.broadcast.ingest.IngestTestRunner
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.util.mainThread

/**
 * The network test row of the simple quality settings (updated experience): shows the running
 * ingest test, its result or its failure, and reruns it in place on request.
 */
class NetworkTestOptionPresenter @Inject constructor(
    private val viewDelegateFactory: NetworkTestOptionViewDelegateFactory,
    private val ingestTestRunner: IngestTestRunner,
) : RxPresenter<NetworkTestOptionPresenter.State, NetworkTestOptionViewDelegate>() {

    /**
     * testComplete is true only for a failed or a server-selected result.
     */
    data class ViewState(
        val titleText: StringResource,
        val detailsText: StringResource,
        val testComplete: Boolean
    )

    /**
     * Implements both state interfaces so that one pushed value serves the presenter and is
     * rendered by the view unchanged.
     */
    data class State(val viewState: ViewState) : PresenterState, ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        object RerunTestClicked : Event()
    }

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Subscribed at construction, before any view attaches; mainThread keeps each pushState on
        // the UI thread.
        directSubscribe(ingestTestRunner.observeState().mainThread()) { pushState(State(it.toViewState())) }
    }

    /**
     * For an ingestedBitrate of 3500 the details read "3500 kbps". A test that has not started
     * shows the same checking text as one in progress, with empty details.
     */
    private fun IngestTestState.toViewState(): ViewState = when (this) {
        IngestTestState.IngestTestNotStarted,
        IngestTestState.IngestTestInProgress -> ViewState(
            StringResource.fromStringId(R.string.checking_network_connection),
            StringResource.fromEmpty(),
            testComplete = false
        )
        is IngestTestState.IngestTestingFailed -> ViewState(
            StringResource.fromStringId(R.string.ingest_test_failed_message),
            StringResource.fromStringId(R.string.network_error),
            testComplete = true
        )
        is IngestTestState.IngestTestServerSelected -> ViewState(
            StringResource.fromStringId(R.string.recommended_bitrate),
            StringResource.fromString("${testResult.ingestedBitrate} kbps"),
            testComplete = true
        )
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: NetworkTestOptionViewDelegate) {
        super.attach(viewDelegate)
        // Disposed when the view detaches, so a later attach subscribes afresh without stacking
        // click handlers.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                Event.RerunTestClicked -> {
                    ingestTestRunner.resetIngestTestState()
                    // The result is discarded here; the row changes only through the observeState
                    // subscription made in init.
                    asyncSubscribe(ingestTestRunner.startIngestTest(isNewQualitySettings = true)) {}
                }
            }
        }
    }
}
