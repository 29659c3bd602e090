/*
 * Renders one emote cell in the picker grid. bindToViewHolder is the entry point: it sizes the
 * cell from the model's dimension resources, loads the emote image and wires taps and long presses
 * to the shared dispatcher, then sets the small descriptor icon. These steps run only on an
 * EmoteViewHolder, which the generator builds from the emote_picker_emote_item layout; any other
 * holder type is ignored. Since holders are recycled, each bind rewrites the view state it owns.
 */
package tv.twitch.android.shared.emotes.emotepicker.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class EmoteAdapterItem(
    context: Context,
    model: EmoteUiModel,
    private val clickedEmoteEvents: EventDispatcher<EmoteClickedEvent>,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
) : ModelRecyclerAdapterItem<EmoteUiModel>(context, model) {

    /**
     * Looks up both views once per inflated layout, so rebinding a recycled holder does not search
     * the view tree again.
     */
    class EmoteViewHolder(val root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val emoteImageView: NetworkImageWidget = root.findViewById(R.id.emote_icon)
        val emoteDescriptorIconImageView: ImageView = root.findViewById(R.id.emote_descriptor_icon)
    }

    private fun bindEmoteDescriptorIconImageView(
        emoteDescriptorIconImageView: ImageView,
        emoteImageDescriptor: EmoteImageDescriptor,
    ) {
        // Each listed branch sets the drawable, size and scale type together, overwriting what a
        // recycled view showed before. Any other value, including NONE, leaves the old drawable
        // and size in place, and the view is hidden below.
        when (emoteImageDescriptor) {
            EmoteImageDescriptor.ANIMATED -> {
                emoteDescriptorIconImageView.setImageResource(drawable.ic_emote_picker_animation_indicator)
                val descriptorIconSize = emoteDescriptorIconImageView.context.resources.getDimensionPixelSize(
                    R.dimen.emote_descriptor_icon_size,
                )
                emoteDescriptorIconImageView.layoutParams.height = descriptorIconSize
                emoteDescriptorIconImageView.layoutParams.width = descriptorIconSize
                emoteDescriptorIconImageView.scaleType = ImageView.ScaleType.FIT_XY
            }

            EmoteImageDescriptor.LOCKED -> {
                emoteDescriptorIconImageView.setImageResource(drawable.ic_emote_picker_lock)
                val descriptorIconSize = emoteDescriptorIconImageView.context.resources.getDimensionPixelSize(
                    R.dimen.emote_descriptor_icon_size,
                )
                emoteDescriptorIconImageView.layoutParams.height = descriptorIconSize
                emoteDescriptorIconImageView.layoutParams.width = descriptorIconSize
                emoteDescriptorIconImageView.scaleType = ImageView.ScaleType.FIT_XY
            }

            // Unlike the other branches, MODIFIABLE uses the long-click icon dimension and MATRIX
            // scaling, so the glyph is drawn through the view's image matrix instead of being
            // stretched to the bounds as FIT_XY does.
            EmoteImageDescriptor.MODIFIABLE -> {
                emoteDescriptorIconImageView.setImageResource(drawable.ic_emote_picker_glyph_right)
                val descriptorIconSize = emoteDescriptorIconImageView.context.resources.getDimensionPixelSize(
                    R.dimen.emote_picker_long_click_icon_size,
                )
                emoteDescriptorIconImageView.layoutParams.height = descriptorIconSize
                emoteDescriptorIconImageView.layoutParams.width = descriptorIconSize
                emoteDescriptorIconImageView.scaleType = ImageView.ScaleType.MATRIX
            }

            EmoteImageDescriptor.HEART -> {
                emoteDescriptorIconImageView.setImageResource(drawable.ic_emote_picker_heart)
                val descriptorIconSize = emoteDescriptorIconImageView.context.resources.getDimensionPixelSize(
                    R.dimen.emote_descriptor_icon_size,
                )
                emoteDescriptorIconImageView.layoutParams.height = descriptorIconSize
                emoteDescriptorIconImageView.layoutParams.width = descriptorIconSize
                emoteDescriptorIconImageView.scaleType = ImageView.ScaleType.FIT_XY
            }

            else -> {
            }
        }
        // Visibility depends only on the descriptor: the icon shows for every value except NONE.
        emoteDescriptorIconImageView.visibilityForBoolean(emoteImageDescriptor != EmoteImageDescriptor.NONE)
    }

    private fun bindEmoteImageView(emoteImageView: NetworkImageWidget) {
        // The URL comes from AnimatedEmotesUrlUtil, built from the view's context and the model
        // id.
        emoteImageView.setImageURL(animatedEmotesUrlUtil.getEmoteUrl(emoteImageView.context, model.id))
        // Both listeners are set again on every bind, so a recycled view reports this item's
        // clickedEmote and not the previous item's.
        emoteImageView.setOnClickListener {
            clickedEmoteEvents.pushEvent(EmoteClickedEvent.Click(model.clickedEmote))
        }
        emoteImageView.setOnLongClickListener {
            clickedEmoteEvents.pushEvent(
                EmoteClickedEvent.LongClick(
                    anchorView = emoteImageView,
                    emote = model.clickedEmote,
                ),
            )
            // Returning true consumes the long press, so a plain Click event is not also pushed
            // for the same gesture.
            true
        }
        // The model builds the accessibility description from the view's context.
        emoteImageView.contentDescription = model.getContentDescription(emoteImageView.context)
    }

    private fun setContainerSize(root: View, emoteImageView: NetworkImageWidget) {
        // Padding is applied only when the model names a resource; with null, the root keeps
        // whatever padding it already had, which may come from an earlier bind.
        model.paddingRes?.let {
            val padding = context.resources.getDimensionPixelSize(it)
            root.setPadding(padding, padding, padding, padding)
        }
        // A single dimension sets both height and width, so the emote image is always square; for
        // example, a 32px resource gives a 32x32 image.
        val width = context.resources.getDimensionPixelSize(model.emoteWidthRes)
        emoteImageView.layoutParams.height = width
        emoteImageView.layoutParams.width = width
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? EmoteViewHolder)?.let {
            setContainerSize(it.root, it.emoteImageView)
            bindEmoteImageView(it.emoteImageView)
            bindEmoteDescriptorIconImageView(it.emoteDescriptorIconImageView, model.emoteImageDescriptor)
        }
    }

    override fun getViewHolderResId(): Int = R.layout.emote_picker_emote_item
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { EmoteViewHolder(it) }
}
