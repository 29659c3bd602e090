/*
 * Shows a Compose camera mode selector only while visible, and keeps a local state flow in step
 * with the repository's camera mode. The local mode starts at Photo until the repository emits.
 * When the user picks a mode, it is pushed back to the repository and a tracking interaction is
 * recorded. Through the init subscription, that push then updates the displayed mode.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.BasePresenter

class StoriesCameraModeSelectorPresenter @Inject constructor(
    private val cameraModeRepository: StateObserverRepository<CameraMode>,
    private val cameraModeSelectorTracker: StoriesCameraModeSelectorTracker,
) : BasePresenter() {
    private val cameraMode = MutableStateFlow(CameraMode.Photo)
    private val isVisible = MutableStateFlow(false)

    init {
        directSubscribe(cameraModeRepository.dataObserver()) { value -> cameraMode.value = value }
    }

    fun attachToComposeView(composeView: ComposeView) {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val isVisible by isVisible.collectAsState()
            if (isVisible) {
                CameraModeSelector(
                    cameraMode,
                    {
                        cameraModeRepository.pushUpdate(it)
                        cameraModeSelectorTracker.trackChangeCameraTypeInteraction(it)
                    },
                )
            }
        }
    }

    fun hide() {
        isVisible.value = false
    }

    fun show() {
        isVisible.value = true
    }
}
