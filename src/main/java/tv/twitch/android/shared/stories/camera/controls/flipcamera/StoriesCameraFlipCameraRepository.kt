/*
 * Holds the selected CameraX CameraSelector and routes every change through pushUpdate, which
 * rebinds the camera, saves the choice, updates currentCameraSelector and then notifies observers.
 * Construction starts from the saved default selector, so the camera is bound as soon as the
 * repository exists.
 */
package tv.twitch.android.shared.stories.camera.controls.flipcamera

import androidx.camera.core.CameraSelector
import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.stories.camera.CameraProviderHolder
import tv.twitch.android.shared.stories.camera.preferences.StoriesCameraPreferences

/**
 * A simple repository to keep track of a selected CameraSelector and updates the camera preferences
 * whenever the active camera selector is changed.
 */
class StoriesCameraFlipCameraRepository @Inject constructor(
    private val cameraProviderHolder: CameraProviderHolder,
    private val cameraPreferences: StoriesCameraPreferences,
) : StateObserverRepository<CameraSelector>() {

    /**
     * This is set in init through pushUpdate, so it is initialized before any caller can read it.
     */
    lateinit var currentCameraSelector: CameraSelector

    init {
        pushUpdate(cameraPreferences.getDefaultCameraSelector())
    }

    fun toggleCamera() {
        // Any selector that is not the default front camera, including custom ones, flips to the
        // front camera.
        val nextSelector = when (currentCameraSelector) {
            CameraSelector.DEFAULT_FRONT_CAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
            else -> CameraSelector.DEFAULT_FRONT_CAMERA
        }
        pushUpdate(nextSelector)
    }

    override fun pushUpdate(newData: CameraSelector) {
        rebindCameraWithNewSelector(newData)
        cameraPreferences.updateDefaultCameraSelector(newData)
        // This is assigned before super.pushUpdate so that observers reading the field during the
        // emission see the new selector.
        currentCameraSelector = newData
        super.pushUpdate(newData)
    }

    private fun rebindCameraWithNewSelector(newSelector: CameraSelector) {
        cameraProviderHolder.apply {
            unbindInstances()
            bindCameraProviderToLifecycle(cameraSelector = newSelector)
        }
    }
}
