/*
 * Shows one channel emote as a row in a recycler list. The adapter base inflates the
 * subscriber_emote_item layout. The generator wraps each inflated view in a holder that looks up
 * the image and the animation indicator once. bindToViewHolder then fills those two views from the
 * model's URL, token and image descriptor.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class SubscriptionEmoteAdapterItem(context: Context, model: ChannelEmoteUiModel) : ModelRecyclerAdapterItem<ChannelEmoteUiModel>(context, model) {

    /**
     * The safe cast means a holder of any other type is skipped, and nothing is bound to it.
     */
    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? SubscriptionEmoteViewHolder)?.let { viewHolder ->
            viewHolder.emoteImageView.apply {
                setImageURL(model.url)
                // The screen-reader label is a formatted string that takes the emote token as its
                // argument, so each emote gets its own description.
                contentDescription = context.getString(
                    StringsR.string.included_emote_content_description,
                    model.token
                )
            }
            // The indicator is visible only when the descriptor is ANIMATED and is hidden for
            // every other descriptor.
            viewHolder.animationIndicatorImageView.visibilityForBoolean(model.emoteImageDescriptor == EmoteImageDescriptor.ANIMATED)
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.subscriber_emote_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { subscriberEmoteView ->
            SubscriptionEmoteViewHolder(
                subscriberEmoteView
            )
        }
    }

    /**
     * Both child views are found once, when the holder is created, so rebinding a recycled row
     * needs no further findViewById calls.
     */
    class SubscriptionEmoteViewHolder(private val root: View) :
        AbstractTwitchRecyclerViewHolder(root) {
        val emoteImageView: NetworkImageWidget = root.findViewById(R.id.emote_icon)
        val animationIndicatorImageView: ImageView = root.findViewById(R.id.emote_animation_indicator_icon)
    }
}
