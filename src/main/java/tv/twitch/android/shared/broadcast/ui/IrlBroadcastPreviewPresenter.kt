/*
 * Turns preview-creation updates into states that put the camera preview surface on screen. Only
 * Created statuses pass the type filter. Each one is moved to the main thread and its TextureView
 * is pushed as a new State. renderViewOnStateChange then hands each pushed state to the attached
 * view's render.
 */
package tv.twitch.android.shared.broadcast.ui

import android.view.TextureView
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.util.mainThread

class IrlBroadcastPreviewPresenter @Inject constructor(
    previewCreationStatusProvider: DataProvider<PreviewCreationStatus>
) : RxPresenter<IrlBroadcastPreviewPresenter.State, IrlBroadcastPreviewViewDelegate>() {

    /**
     * Data class equality compares the wrapped TextureView, so two states are equal only when they
     * hold the same view.
     */
    data class State(val preview: TextureView) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()

        directSubscribe(
            previewCreationStatusProvider.dataObserver()
                .ofType(PreviewCreationStatus.Created::class.java)
                .mainThread()
        ) { creationStatus ->
            pushState(State(creationStatus.preview))
        }
    }
}
