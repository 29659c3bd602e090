/*
 * Handles the outcome of a CameraX photo capture that was written to a file. On success,
 * onImageSaved passes the saved URI to pushImageSelection. That method runs the image through
 * LocalImageTransformer and publishes the resulting file as a Camera image composition to the
 * shared composition repository, where observers of that repository pick it up. Every failure,
 * whether from CameraX, a missing URI or a null transformed file, is reported as a tagged
 * non-fatal error and shown to the user as a toast.
 */
package tv.twitch.android.shared.stories.camera.controls.capture

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.camera.R
import tv.twitch.android.shared.stories.storage.LocalImageTransformer
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.core.strings.R as StringsR

class StoriesCameraCaptureImageSavedCallback @Inject constructor(
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val crashReporterUtil: CrashReporterUtil,
    private val storiesExperiment: StoriesExperiment,
    private val toastUtil: ToastUtil,
    private val localImageTransformer: LocalImageTransformer,
) : ImageCapture.OnImageSavedCallback {

    /**
     * Built once and reused whenever CameraX reports success without a URI, so that case goes
     * through the same onError reporting as a real capture failure.
     */
    private val nullUriImageCaptureException = ImageCaptureException(
        ImageCapture.ERROR_FILE_IO,
        "Failed to retrieve image uri from output file results for taken photo.",
        NullPointerException("OutputFileResults returned null savedUri.")
    )

    private fun pushImageSelection(uri: Uri) {
        // When the interactive photo experiment is on, the image is only scaled; otherwise it is
        // cropped as well as scaled.
        val generatedImage = if (storiesExperiment.storiesInteractivePhotoEnabled()) {
            localImageTransformer.scale(uri)
        } else {
            localImageTransformer.cropAndScale(uri)
        }

        // A null file from the transformer skips the repository update; the error is logged and
        // the user is told the photo could not be generated.
        generatedImage
            ?.let {
                compositionTypeRepository.pushUpdate(
                    CreatorBriefCompositionType.Camera(CameraResult.Image(fileUri = Uri.fromFile(it)))
                )
            } ?: run {
                crashReporterUtil.logTaggedNonFatalException(
                    LogTag.STORIES,
                    NullPointerException("Null file returned by image generator."),
                    R.string.error_generate_image
                )
                toastUtil.showToast(StringsR.string.stories_camera_error_generate_photo)
            }
    }

    override fun onError(exception: ImageCaptureException) {
        crashReporterUtil.logTaggedNonFatalException(
            LogTag.STORIES,
            exception,
            R.string.error_save_taken_photo
        )
        toastUtil.showToast(StringsR.string.stories_camera_error_take_photo)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // A null savedUri is turned into the prebuilt file I/O exception rather than being
        // silently ignored.
        output.savedUri?.let {
            pushImageSelection(it)
        } ?: onError(nullUriImageCaptureException)
    }
}
