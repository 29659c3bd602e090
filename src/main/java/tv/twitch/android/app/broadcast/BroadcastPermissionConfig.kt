/*
 * Records whether a broadcast needs the microphone and camera permissions.
 */
package tv.twitch.android.app.broadcast

data class BroadcastPermissionConfig(
    val isMicrophonePermissionRequired: Boolean,
    val isCameraPermissionRequired: Boolean
)
