/*
 * Pairs a points emote with dark and light modifier icons; only isDisabled can change after
 * construction.
 */
package tv.twitch.android.models.communitypoints

data class EmoteVariantModel(
    val emoteModel: CommunityPointsEmote,
    val modifierIconDark: String,
    val modifierIconLight: String,
    val title: String,
    var isDisabled: Boolean = false
)
