/*
 * Holds what the emote picker needs to show one emote: its id, the clicked-emote data, the asset
 * type, an optional badge descriptor and dimension resources for its width and padding. It also
 * builds the accessibility text for the emote from these values.
 */
package tv.twitch.android.shared.emotes.emotepicker.models

import android.content.Context
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.shared.emotes.R

data class EmoteUiModel(
    val id: String,
    val clickedEmote: ClickedEmote,
    val assetType: EmoteModelAssetType,
    val emoteImageDescriptor: EmoteImageDescriptor = EmoteImageDescriptor.NONE,
    val emoteWidthRes: Int = R.dimen.emote_picker_emote_size,
    val paddingRes: Int? = R.dimen.emote_picker_emote_padding,
) {

    /**
     * Returns the emote's token alone, or the token combined with a localized phrase for the image
     * descriptor.
     */
    fun getContentDescription(context: Context): String {
        // An unlocked emote keeps its token on the wrapped emote, while a locked one carries the
        // token directly.
        val emoteToken = when (clickedEmote) {
            is ClickedEmote.Unlocked -> clickedEmote.emote.token
            is ClickedEmote.Locked -> clickedEmote.token
        }
        // Both LOCKED and HEART resolve to the same lock description string, and NONE yields null
        // so that no descriptor is added.
        val imageDescriptor = when (emoteImageDescriptor) {
            EmoteImageDescriptor.ANIMATED -> context.getString(tv.twitch.android.core.strings.R.string.emote_picker_emote_animation_indicator_description)
            EmoteImageDescriptor.LOCKED -> context.getString(tv.twitch.android.core.strings.R.string.emote_picker_lock_description)
            EmoteImageDescriptor.MODIFIABLE -> context.getString(tv.twitch.android.core.strings.R.string.emote_picker_long_click_icon_description)
            EmoteImageDescriptor.HEART -> context.getString(tv.twitch.android.core.strings.R.string.emote_picker_lock_description)
            EmoteImageDescriptor.NONE -> null
        }
        // The template is filled by String.format with the token first and the descriptor second,
        // so for a token "Kappa" marked ANIMATED the animation phrase follows the token as the
        // template arranges it.
        imageDescriptor?.let {
            return context.getString(tv.twitch.android.core.strings.R.string.emote_picker_emote_with_descriptor).format(emoteToken, it)
        }
        return emoteToken
    }
}
