package tv.twitch.android.shared.emotes.emotepicker.models

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.shared.emotes.emotepicker.EmotePickerTrackingMetadata
import tv.twitch.android.shared.emotes.models.EmoteMessageInput

/**
 * The emote behind a picker cell: one the user can send, or a locked one (sub or follower emote)
 * that opens its upsell.
 */
sealed class ClickedEmote {
    data class Unlocked(
        val emote: EmoteModel,
        val emoteMessageInput: EmoteMessageInput,
        val trackingMetadata: EmotePickerTrackingMetadata? = null,
        val modifiedEmotes: List<Unlocked> = emptyList()
    ) : ClickedEmote()

    data class Locked(
        val channelId: Int,
        val emoteId: String,
        val token: String,
        val type: EmoteModelType
    ) : ClickedEmote()

    /**
     * An emote with modified variants, which a long click offers.
     */
    fun isModifiableEmote(): Boolean = this is Unlocked && modifiedEmotes.isNotEmpty()
}
