package tv.twitch.android.shared.broadcast.ivs.sdk.scenes

/**
 * Which surfaces and cameras a scene uses.
 */
public data class SceneDevicesState(
    val usesGameSurface: Boolean,
    val usesBackgroundSurface: Boolean,
    val usesOverlaySurface: Boolean,
    val usesFrontCamera: Boolean,
    val usesBackCamera: Boolean
)
