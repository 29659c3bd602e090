/*
 * Holds media flags for a slot. Each flag is nullable and defaults to null, so a caller can set
 * only the flags it needs.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class SlotMediaSettingsInput(
    val isAudioAvailable: Boolean? = null,
    val isAudioEnabled: Boolean? = null,
    val isVideoAvailable: Boolean? = null,
    val isVideoEnabled: Boolean? = null,
)
