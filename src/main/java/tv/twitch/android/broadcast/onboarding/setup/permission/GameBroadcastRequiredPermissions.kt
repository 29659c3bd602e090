package tv.twitch.android.broadcast.onboarding.setup.permission

/**
 * Only a pair of flags; the overall result comes from isGranted.
 */
internal data class GameBroadcastRequiredPermissions(
    val microphoneGranted: Boolean,
    val overlayGranted: Boolean,
)

/**
 * True only when both microphone and overlay are granted.
 */
internal val GameBroadcastRequiredPermissions.isGranted
    get() = microphoneGranted && overlayGranted
