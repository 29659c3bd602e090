/*
 * Camera mode callback that ignores every mode it is given.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

internal object CameraModeNoOpCallback : Function1<CameraMode, Unit> {
    override fun invoke(mode: CameraMode) {
    }
}
