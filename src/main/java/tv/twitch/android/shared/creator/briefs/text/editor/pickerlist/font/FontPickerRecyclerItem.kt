/*
 * Shows one font of the picker as sample text drawn in that font, with a marker for the selected
 * one. When tapped, the item pushes itself through the PickerListSelectionEventDispatcher.
 * FontPickerListAdapter flips the model's isSelected and notifies a change, and the holder only
 * reads the flag on bind.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font

import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.creator.briefs.text.editor.R
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.FontPickerItemBinding
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.PickerListSelectionEventDispatcher

class FontPickerRecyclerItem(
    context: Context,
    model: FontPickerItemModel,
    private val pickerListSelectionEventDispatcher: PickerListSelectionEventDispatcher,
) :
    ModelRecyclerAdapterItem<FontPickerItemModel>(
        context,
        model,
    ),
    PickerListSelectionEventDispatcher.SelectableAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.font_picker_item

    /**
     * The holder is built from the inflated view by constructor reference.
     */
    override fun newViewHolderGenerator() = ViewHolderGenerator(::FontPickerViewHolder)

    class FontPickerViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        private val viewBinding = FontPickerItemBinding.bind(view)

        init {
            // As in the color picker: the item bound at click time pushes itself.
            viewBinding.root.setOnClickListener {
                // The item is looked up by bindingAdapterPosition at click time rather than
                // captured at bind, so a recycled holder reports the item it currently shows; a
                // null result drops the tap.
                getBindingDataItem(
                    FontPickerRecyclerItem::class.java,
                    bindingAdapterPosition,
                )?.let {
                    // The item goes out as a SelectableAdapterItem, and FontPickerListPresenter
                    // keeps only FontPickerRecyclerItem events by filtering with ofType.
                    it.pickerListSelectionEventDispatcher.pushSelection(it)
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(FontPickerRecyclerItem::class.java)
                ?.let {
                    // The sample text is drawn in the font it picks.
                    viewBinding.selectableFont.typeface = ResourcesCompat.getFont(it.context, it.model.font)
                    // Visibility follows isSelected on every bind, so a notifyItemChanged after a
                    // flip updates the marker.
                    viewBinding.selectableFontContainer.visibilityForBooleanInvisible(it.model.isSelected)
                }
        }
    }
}
