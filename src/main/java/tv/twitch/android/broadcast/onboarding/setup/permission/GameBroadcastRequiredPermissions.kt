/*
 * Holds whether the microphone and overlay permissions are granted; isGranted is true only when
 * both are.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

data class GameBroadcastRequiredPermissions(
    val microphoneGranted: Boolean,
    val overlayGranted: Boolean,
)

val GameBroadcastRequiredPermissions.isGranted
    get() = microphoneGranted && overlayGranted
