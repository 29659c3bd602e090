/*
 * Carries the emote, owner, channel and source values the tracker reports.
 */
package tv.twitch.android.shared.emotes.emotepicker

data class EmotePickerTrackingMetadata(
    val emoteId: String,
    val emoteSetId: String?,
    val emoteOwnerId: Int,
    val chatChannelId: Int?,
    val emotePickerSource: EmotePickerSource
)
