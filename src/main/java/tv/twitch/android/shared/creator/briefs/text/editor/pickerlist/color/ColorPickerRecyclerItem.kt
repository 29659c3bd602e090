/*
 * Represents one palette color in the picker list and binds it to a row view. Each item carries
 * its model, the selection dispatcher and a color util, so the view holder can reach them from
 * whichever item is bound. Tapping a row pushes the bound item to the dispatcher. Binding tints
 * the swatch, shows or hides the selected indicator from the model flag, and sets an accessibility
 * description.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.util.ColorUtil
import tv.twitch.android.shared.creator.briefs.text.editor.R
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.ColorPickerItemBinding
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.PickerListSelectionEventDispatcher

class ColorPickerRecyclerItem(
    context: Context,
    model: ColorPickerItemModel,
    private val pickerListSelectionEventDispatcher: PickerListSelectionEventDispatcher,
    private val colorUtil: ColorUtil,
) :
    ModelRecyclerAdapterItem<ColorPickerItemModel>(
        context,
        model,
    ),
    PickerListSelectionEventDispatcher.SelectableAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.color_picker_item

    override fun newViewHolderGenerator() = ViewHolderGenerator(::StylePickerViewHolder)

    class StylePickerViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        private val viewBinding = ColorPickerItemBinding.bind(view)

        init {
            viewBinding.root.setOnClickListener {
                // Looks up the item at the holder's current position when the click happens, so a
                // reused row pushes the item it currently shows; a click that finds no color item
                // is ignored.
                getBindingDataItem(
                    ColorPickerRecyclerItem::class.java,
                    bindingAdapterPosition,
                )?.let {
                    // The item pushes itself, which is what lets the presenter filter the stream
                    // with ofType on this class.
                    it.pickerListSelectionEventDispatcher.pushSelection(it)
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(ColorPickerRecyclerItem::class.java)
                ?.let {
                    // model.color is a color resource id, so it is resolved through the item's
                    // context before it becomes a tint.
                    viewBinding.selectableColor.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(it.context, it.model.color))
                    viewBinding.selectedIndicator.visibilityForBooleanInvisible(it.model.isSelected)
                    // When the util returns no label resource for the color, the description is
                    // set to null.
                    viewBinding.selectableColor.contentDescription =
                        it.colorUtil.getColorAccessibilityLabel(it.model.color)?.let { label -> it.context.getString(label) }
                }
        }
    }
}
