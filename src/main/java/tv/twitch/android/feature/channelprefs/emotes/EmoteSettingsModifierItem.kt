/*
 * Shows one emote modifier as a recycler row in a partner's modifier section. The item keeps the
 * modifier's image URL as its model, along with a light or dark background theme. bindToViewHolder
 * combines the two into the final image URL, and the generator builds a holder that looks up the
 * image widget once.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.models.emotes.EmoteModifierBackgroundTheme
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

class EmoteSettingsModifierItem(
    context: Context,
    private val theme: EmoteModifierBackgroundTheme,
    private val relatedEmoteModifierImageUrl: String
) : ModelRecyclerAdapterItem<String>(context, relatedEmoteModifierImageUrl) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? EmoteModifierViewHolder)?.run {
            // EmoteUrlUtil builds the URL from the modifier's image URL, the theme's themeString
            // and the fixed "2" passed here; other holder types are skipped by the safe cast.
            emoteImageView.setImageURL(EmoteUrlUtil.generateModifierUrl(relatedEmoteModifierImageUrl, theme.themeString, "2"))
        }
    }

    override fun getViewHolderResId(): Int = R.layout.emotes_settings_modifier_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> EmoteModifierViewHolder(root) }
    }

    class EmoteModifierViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val emoteImageView: NetworkImageWidget = root.findViewById(R.id.emote_modifiers_icon)
    }
}
