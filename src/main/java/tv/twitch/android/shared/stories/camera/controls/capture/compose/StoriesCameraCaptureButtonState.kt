/*
 * Closed set of capture button looks, where only the expanded recording state carries a progress
 * value.
 */
package tv.twitch.android.shared.stories.camera.controls.capture.compose

sealed class StoriesCameraCaptureButtonState {
    object IdleDefault : StoriesCameraCaptureButtonState()
    object IdleRecording : StoriesCameraCaptureButtonState()
    object Recording : StoriesCameraCaptureButtonState()
    data class RecordingExpanded(val progress: Float) : StoriesCameraCaptureButtonState()
}
