/*
 * Lists the capture modes, each one holding the string resource for its label.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

enum class CameraMode(@StringRes val stringResId: Int) {
    Photo(R.string.stories_camera_mode_photo),
    Video(R.string.stories_camera_mode_video),
}
