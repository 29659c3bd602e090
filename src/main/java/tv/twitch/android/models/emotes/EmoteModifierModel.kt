/*
 * Pairs an emote code with the modifier it applies.
 */
package tv.twitch.android.models.emotes

data class EmoteModifierModel(
    val code: String,
    val modifier: EmoteModifier
)
