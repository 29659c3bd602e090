/*
 * A click handler whose invoke does nothing.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

internal object CameraModeOptionItemOnClick : () -> Unit {
    override fun invoke() {}
}
