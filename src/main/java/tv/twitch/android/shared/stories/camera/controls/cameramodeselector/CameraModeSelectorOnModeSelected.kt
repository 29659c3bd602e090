/*
 * A mode-selected callback that ignores the mode passed to it.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

internal object CameraModeSelectorOnModeSelected : (CameraMode) -> Unit {
    override fun invoke(it: CameraMode) {}
}
