/*
 * Holds the color picker's recycler items and tracks which one is marked as selected. On
 * construction it turns the palette into one unselected item per color, in palette order. The
 * selection mark changes only through selectColor, which clears the old mark, sets the new one and
 * notifies the adapter for each changed row. Taps never change the mark directly; they only reach
 * observers through the shared dispatcher.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.ui.kit.util.ColorUtil
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.PickerListSelectionEventDispatcher

class ColorPickerListAdapter @Inject constructor(
    context: Context,
    colorPickerItemListFactory: ColorPickerItemListFactory,
    colorUtil: ColorUtil,
    internal val adapter: TwitchAdapter,
    private val pickerListSelectionEventDispatcher: PickerListSelectionEventDispatcher,
) {

    private val colorSet = colorPickerItemListFactory.create()
    /**
     * Adapter row of the currently marked item, or null when nothing is marked.
     */
    private var selectedColorIndex: Int? = null

    /**
     * If the stored row no longer holds a color item, the flag is not cleared and the index is
     * kept.
     */
    private fun unselectCurrentSelection() {
        val currentSelectedIndex = selectedColorIndex
        if (currentSelectedIndex != null) {
            val currentSelectedItem =
                adapter.getItemAtPosition(currentSelectedIndex) as? ColorPickerRecyclerItem
            if (currentSelectedItem != null) {
                currentSelectedItem.model.isSelected = false
                adapter.notifyItemChanged(currentSelectedIndex)
                selectedColorIndex = null
            }
        }
    }

    init {
        adapter.setAdapterItems(
            colorSet.map {
                ColorPickerRecyclerItem(
                    context = context,
                    model = ColorPickerItemModel(color = it, isSelected = false),
                    pickerListSelectionEventDispatcher = pickerListSelectionEventDispatcher,
                    colorUtil = colorUtil,
                )
            },
        )
    }

    internal fun observePickerEvents(): Flowable<PickerListSelectionEventDispatcher.SelectableAdapterItem> =
        pickerListSelectionEventDispatcher.observeSelection()

    fun selectColor(color: Int) {
        unselectCurrentSelection()
        // The set position equals the adapter row because the items were built from colorSet in
        // the same order; for example, twitch_purple is at index 2 in both.
        val selectedIndex = colorSet.indexOf(color)
        val selectedPickerItem = adapter.getItemAtPosition(selectedIndex)
        // If the row at that index is not a color item, the old mark is already gone and the
        // selection stays null.
        if (selectedPickerItem is ColorPickerRecyclerItem) {
            selectedPickerItem.model.isSelected = true
            adapter.notifyItemChanged(selectedIndex)
            selectedColorIndex = selectedIndex
        }
    }
}
