package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

/**
 * Top level class for community points emote variant.
 */
@Keep
data class EmoteVariant(
    val emote: CommunityPointsEmote,
    val id: String,
    val isUnlockable: Boolean,
    val emoteVariant: List<EmoteVariantModel>
)
