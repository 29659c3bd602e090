/*
 * Stores the stories camera's user defaults (lens, flash mode and whether the record-video callout
 * was seen) in a dedicated shared-preferences file. The lens is not stored as a CameraSelector but
 * mapped to one of two string keys by prefKey and mapped back by cameraSelectorFromKey.
 */
package tv.twitch.android.shared.stories.camera.preferences

import android.content.Context
import androidx.camera.core.CameraSelector
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class StoriesCameraPreferences @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, PREFS_NAME) {

    fun getDefaultCameraSelector(): CameraSelector {
        // When nothing is stored, the default passed in is the back-camera key, so the first read
        // returns the back camera rather than the front one.
        return cameraSelectorFromKey(getString(PREFS_KEY_CAMERA_SELECTOR, prefKey(CameraSelector.DEFAULT_BACK_CAMERA)))
    }

    fun updateDefaultCameraSelector(cameraSelector: CameraSelector) {
        // Any selector other than the two defaults maps to a null key here.
        updateString(PREFS_KEY_CAMERA_SELECTOR, prefKey(cameraSelector))
    }

    fun getDefaultFlashMode(): Int {
        return getInt(PREFS_KEY_FLASH_MODE, 2)
    }

    fun updateDefaultFlashMode(flashMode: Int) {
        updateInt(PREFS_KEY_FLASH_MODE, flashMode)
    }

    fun getHasSeenRecordVideoCallout(): Boolean {
        return getBoolean(PREFS_KEY_HAS_SEEN_RECORD_VIDEO_CALLOUT, false)
    }

    fun updateHasSeenRecordVideoCallout() {
        // One-way flag: no method in this class sets it back to false.
        updateBoolean(PREFS_KEY_HAS_SEEN_RECORD_VIDEO_CALLOUT, true)
    }

    // Unknown or missing keys fall back to the front camera.
    private fun cameraSelectorFromKey(key: String?): CameraSelector {
        return when (key) {
            PREFS_KEY_BACK_CAMERA -> CameraSelector.DEFAULT_BACK_CAMERA
            PREFS_KEY_FRONT_CAMERA -> CameraSelector.DEFAULT_FRONT_CAMERA
            else -> CameraSelector.DEFAULT_FRONT_CAMERA
        }
    }

    /**
     * Matches by equality against the two default selectors only.
     */
    private fun prefKey(cameraSelector: CameraSelector): String? {
        return when (cameraSelector) {
            CameraSelector.DEFAULT_BACK_CAMERA -> PREFS_KEY_BACK_CAMERA
            CameraSelector.DEFAULT_FRONT_CAMERA -> PREFS_KEY_FRONT_CAMERA
            else -> null
        }
    }

    companion object {
        private const val PREFS_NAME = "stories_camera_preferences"
        private const val PREFS_KEY_CAMERA_SELECTOR = "camera_selector"
        private const val PREFS_KEY_FLASH_MODE = "flash_mode"
        private const val PREFS_KEY_FRONT_CAMERA = "DEFAULT_FRONT_CAMERA"
        private const val PREFS_KEY_BACK_CAMERA = "DEFAULT_BACK_CAMERA"
        private const val PREFS_KEY_HAS_SEEN_RECORD_VIDEO_CALLOUT = "has_seen_record_video_callout"
    }
}
