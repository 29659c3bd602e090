/*
 * Shows one related emote in the emote card's list. Binding loads the emote's image URL into a
 * square network image and sets the animation marker's visibility from whether the emote is
 * animated. The layout id and the view holder generator tie the item to a holder that looks up its
 * views once, when it is created.
 */
package tv.twitch.android.shared.chat.emotecard

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget

/**
 * The emote id is handed to ModelRecyclerAdapterItem as this item's model value.
 */
class EmoteCardRelatedEmoteItem(context: Context, private val emoteUiModel: ChannelEmoteUiModel)
    : ModelRecyclerAdapterItem<String>(context, emoteUiModel.id) {
    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.emote_card_related_emote_item

    /**
     * The as? cast makes a holder of any other type a no-op instead of throwing a
     * ClassCastException.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? RelatedEmoteItemViewHolder)?.let {
            it.emoteItem.setImageURL(emoteUiModel.url)
            // Visibility is recomputed on every bind. Only the ANIMATED descriptor counts; any
            // other descriptor passes false.
            it.emoteAnimationIndicator.visibilityForBoolean(emoteUiModel.emoteImageDescriptor == EmoteImageDescriptor.ANIMATED)
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { RelatedEmoteItemViewHolder(it) }

    /**
     * Both views are found once per holder and reused each time an item binds to it.
     */
    class RelatedEmoteItemViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val emoteItem: SquareNetworkImageWidget = itemView.findViewById(R.id.related_emote_icon)
        val emoteAnimationIndicator: ImageView = itemView.findViewById(R.id.related_emote_animation_indicator_icon)
    }
}
