/*
 * Turns the preview creation status into view state and forwards the view's camera permission
 * request to the router. Each status update either pushes a state or, for NotAvailable, detaches
 * the view. A second subscription on the pushed states inflates the view for either kind. The view
 * delegate registered with the container is re-rendered on each state change. Once a delegate is
 * attached, its events go to StreamControlsRouter.
 */
package tv.twitch.android.broadcast.gamebroadcast.preview

import android.content.ContextWrapper
import android.view.TextureView
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsRouter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewUnavailabilityReason

class BroadcastPreviewPresenter @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val viewDelegateFactory: BroadcastPreviewViewDelegateFactory,
    private val streamControlsRouter: StreamControlsRouter,
    previewCreationStatusProvider: DataProvider<PreviewCreationStatus>,
) :
    RxPresenter<BroadcastPreviewPresenter.State, BroadcastPreviewViewDelegate>() {
    /**
     * Serves as both presenter and view state, so the same object that is pushed here is what the
     * view delegate renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Available(
            val preview: TextureView,
        ) : State()

        data class Unavailable(val reason: PreviewUnavailabilityReason) : State()
    }

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        previewCreationStatusProvider.dataObserver().directSubscribe {
            when (it) {
                // NotAvailable pushes no state, so the last pushed state is kept while only the
                // view is detached.
                PreviewCreationStatus.NotAvailable -> viewDelegateFactory.detach()
                is PreviewCreationStatus.Pending -> pushState(State.Unavailable(it.reason))
                is PreviewCreationStatus.Created -> pushState(State.Available(it.preview))
            }
        }

        // Both branches inflate the view, so a Pending or Created status that arrives after a
        // NotAvailable detach brings the view back.
        stateObserver().directSubscribe {
            when (it) {
                is State.Unavailable ->
                    viewDelegateFactory.inflate()
                is State.Available ->
                    viewDelegateFactory.inflate()
            }
        }
    }

    override fun attach(viewDelegate: BroadcastPreviewViewDelegate) {
        super.attach(viewDelegate)

        // Subscribed on every attach; the single event kind is routed with the injected
        // ContextWrapper, not the view's context.
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                BroadcastPreviewViewDelegate.Event.CameraPermissionRequested -> {
                    streamControlsRouter.requestCameraPermission(contextWrapper)
                }
            }
        }
    }
}
