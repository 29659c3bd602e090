/*
 * Renders one channel emote as a cell of the upsell list: it loads the emote image from its URL
 * and shows a small animation badge only for animated emotes. The view holder finds both views in
 * the emote-picker item layout and sets up the badge icon, accessibility text, size and scaling
 * once per created holder. After that, binding only sets the URL and toggles the badge.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR

class LockedEmoteUpsellAdapterItem(
    private val context: Context,
    private val emote: ChannelEmoteUiModel
) : RecyclerAdapterItem {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? EmoteViewHolder)?.let {
            it.emoteImageView.setImageURL(emote.url)
            // Visibility is set on every bind in both directions, so a recycled holder never keeps
            // a badge left over from an animated emote.
            it.emoteDescriptorIconImageView.visibilityForBoolean(
                emote.emoteImageDescriptor == EmoteImageDescriptor.ANIMATED
            )
        }
    }

    class EmoteViewHolder(private val root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val emoteImageView: NetworkImageWidget = root.findViewById(R.id.emote_icon)
        val emoteDescriptorIconImageView: ImageView =
            root.findViewById(R.id.emote_descriptor_icon)

        init {
            with(emoteDescriptorIconImageView) {
                setImageResource(CoreResourcesR.drawable.ic_emote_animation_indicator)

                contentDescription =
                    context.resources.getString(CoreStringsR.string.emote_picker_emote_animation_indicator_description)
                val size = context.resources.getDimensionPixelSize(R.dimen.emote_descriptor_icon_size)
                // Width and height take the same dimension, keeping the badge square, and FIT_XY
                // stretches the drawable to fill it.
                layoutParams.height = size
                layoutParams.width = size
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.emote_picker_emote_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator {
            EmoteViewHolder(it)
        }
}
