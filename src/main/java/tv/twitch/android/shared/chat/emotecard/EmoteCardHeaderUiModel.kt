/*
 * Holds the emote name, type label, image URL and animation-icon visibility for the card header.
 */
package tv.twitch.android.shared.chat.emotecard

import tv.twitch.android.core.strings.StringResource

data class EmoteCardHeaderUiModel(
    val emoteName: String,
    val emoteType: StringResource,
    val emoteUrl: String,
    val isEmoteAnimationIconVisible: Boolean,
)
