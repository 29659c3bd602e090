/*
 * Shows one emote modifier image in the emote card's related list, with its image URL as the
 * item's model value. Binding builds the displayed URL from the stored base URL and theme string
 * through EmoteUrlUtil.
 */
package tv.twitch.android.shared.chat.emotecard

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

/**
 * theme is a background theme string chosen by the caller. The adapter binder passes the dark or
 * light modifier background theme.
 */
class EmoteCardRelatedEmoteModifierItem(
    context: Context,
    private val relatedEmoteModifierImageUrl: String,
    private val theme: String
) : ModelRecyclerAdapterItem<String>(context, relatedEmoteModifierImageUrl) {

    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.emote_card_related_emote_modifier_item

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? RelatedEmoteModifierItemViewHolder)?.let {
            // The URL is rebuilt on each bind from the base URL, the theme and a fixed "2"
            // argument. Nothing is cached between binds.
            it.emoteModifierItem.setImageURL(EmoteUrlUtil.generateModifierUrl(relatedEmoteModifierImageUrl, theme, "2"))
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { RelatedEmoteModifierItemViewHolder(it) }

    class RelatedEmoteModifierItemViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * Looked up once when the holder is created.
         */
        val emoteModifierItem: SquareNetworkImageWidget = itemView.findViewById(R.id.related_emote_modifier_icon)
    }
}
