/*
 * Maps a camera mode to its tracking detail string and reports it as a change_camera_type composer
 * interaction. The when is an expression without else, so it must cover every mode, and a new mode
 * will not compile until it is added here.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class StoriesCameraModeSelectorTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    private fun getActionDetailsTrackingValue(mode: CameraMode) =
        when (mode) {
            CameraMode.Photo -> "camera_photo"
            CameraMode.Video -> "camera_video"
        }

    fun trackChangeCameraTypeInteraction(type: CameraMode) {
        composerTracker.trackComposerInteraction(
            "change_camera_type",
            getActionDetailsTrackingValue(type),
        )
    }
}
