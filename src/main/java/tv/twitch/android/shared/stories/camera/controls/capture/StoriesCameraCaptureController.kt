/*
 * Takes photos and records videos with CameraX, binding the matching use case group on demand
 * before each capture. Each output goes to a timestamped temporary file under the app's external
 * pictures directory. Photos carry mirroring metadata and are reported to the injected saved
 * callback on the main thread. A recording is held in currentRecording from startVideoCapture
 * until stopVideoCapture, and every recorder event is pushed to a shared dispatcher.
 */
package tv.twitch.android.shared.stories.camera.controls.capture

import android.content.Context
import android.os.Environment
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import java.io.File
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.stories.camera.CameraProviderHolder
import tv.twitch.android.shared.stories.camera.controls.flipcamera.StoriesCameraFlipCameraRepository

class StoriesCameraCaptureController @Inject constructor(
    private val cameraProviderHolder: CameraProviderHolder,
    private val context: Context,
    private val flipCameraRepository: StoriesCameraFlipCameraRepository,
    private val imageCapture: ImageCapture,
    private val imageSavedCallback: StoriesCameraCaptureImageSavedCallback,
    private val videoCapture: VideoCapture<Recorder>,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>,
) {
    private var currentRecording: Recording? = null

    private fun enableTorch(enabled: Boolean) {
        // Does nothing when no camera is bound yet.
        cameraProviderHolder.camera?.cameraControl?.enableTorch(enabled)
    }

    private fun getOutputFile(suffix: String): File {
        return File.createTempFile(
            "TWITCH${DateUtil.getCurrentTimeAsSecondPrecisionString()}_",
            suffix,
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        )
    }

    private fun isLandscape(capture: ImageCapture): Boolean {
        return !isPortrait(capture)
    }

    /**
     * ROTATION_0 and ROTATION_180 count as portrait, and ROTATION_90 and ROTATION_270 fall to
     * landscape.
     */
    private fun isPortrait(capture: ImageCapture): Boolean {
        return capture.targetRotation == Surface.ROTATION_0 || capture.targetRotation == Surface.ROTATION_180
    }

    fun capturePhoto() {
        // Rebinds to an image-only group only when the image use case is not already enabled;
        // otherwise the current binding is kept.
        if (!cameraProviderHolder.isImageUseCaseEnabled()) {
            cameraProviderHolder.unbindInstances()
            cameraProviderHolder.bindCameraProviderToLifecycle(cameraProviderHolder.generateImageOnlyUseCaseGroup())
        }

        // Mirror the saved image depending on the orientation and which camera is active.
        val options = ImageCapture.OutputFileOptions.Builder(getOutputFile(".jpg"))
            .setMetadata(ImageCapture.Metadata().also {
                // For example, the front camera in portrait is flipped horizontally only, the back
                // camera in landscape is flipped both ways, the front camera in landscape
                // vertically only, and the back camera in portrait not at all.
                it.isReversedHorizontal =
                    (isPortrait(imageCapture) && flipCameraRepository.currentCameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) ||
                        (isLandscape(imageCapture) && flipCameraRepository.currentCameraSelector == CameraSelector.DEFAULT_BACK_CAMERA)
                it.isReversedVertical = isLandscape(imageCapture)
            })
            .build()

        imageCapture.takePicture(
            options,
            ContextCompat.getMainExecutor(context),
            imageSavedCallback,
        )
    }

    fun startVideoCapture(durationLimitMillis: Long) {
        if (!cameraProviderHolder.isVideoUseCaseEnabled()) {
            cameraProviderHolder.unbindInstances()
            cameraProviderHolder.bindCameraProviderToLifecycle(cameraProviderHolder.generateVideoOnlyUseCaseGroup())
        }

        // Only FLASH_MODE_ON lights the torch during recording; other flash modes leave it off.
        enableTorch(imageCapture.flashMode == ImageCapture.FLASH_MODE_ON)

        val outputOptions =
            FileOutputOptions.Builder(getOutputFile(".mp4"))
                .setDurationLimitMillis(durationLimitMillis)
                .build()

        // Audio is recorded too, and events arrive on the main thread. The duration limit can end
        // the recording by itself, but currentRecording is only cleared by stopVideoCapture.
        currentRecording =
            videoCapture.output
                .prepareRecording(context, outputOptions)
                .withAudioEnabled()
                .start(ContextCompat.getMainExecutor(context)) { event ->
                    videoRecordEventDispatcher.pushUpdate(event)
                }
    }

    fun stopVideoCapture() {
        currentRecording?.stop()
        currentRecording = null
        // The torch is switched off on every stop, even when no recording was active.
        enableTorch(false)
    }
}
