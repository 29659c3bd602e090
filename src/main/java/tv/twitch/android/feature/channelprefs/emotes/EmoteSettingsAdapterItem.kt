/*
 * Shows one emote as a recycler row. EmotesSettingsAdapterBinder wraps each EmoteModel.Generic in
 * this item, getViewHolderResId names the row layout, and the generator builds an EmoteViewHolder
 * that looks up the image widget once. bindToViewHolder then loads the emote image into that
 * widget.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

class EmoteSettingsAdapterItem(context: Context, model: EmoteModel.Generic) : ModelRecyclerAdapterItem<EmoteModel.Generic>(context, model) {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? EmoteViewHolder)?.run {
            // EmoteUrlUtil builds the URL from the context and the model's id; a holder of any
            // other type fails the safe cast and is left untouched.
            emoteImageView.setImageURL(EmoteUrlUtil.getEmoteUrl(context, model.id))
        }
    }

    override fun getViewHolderResId(): Int = R.layout.subscription_emotes_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> EmoteViewHolder(root) }
    }

    class EmoteViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val emoteImageView: NetworkImageWidget = root.findViewById(R.id.emote_icon)
    }
}
