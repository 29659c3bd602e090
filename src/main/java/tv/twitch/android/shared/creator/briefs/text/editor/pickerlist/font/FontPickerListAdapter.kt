/*
 * Holds the font picker's recycler items, one per font of the factory's set and in the same order,
 * and moves the single selected flag between them. selectFont is driven from outside by style
 * changes. Taps leave through the shared selection dispatcher that observePickerEvents exposes.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.PickerListSelectionEventDispatcher

class FontPickerListAdapter @Inject constructor(
    context: Context,
    fontPickerItemListFactory: FontPickerItemListFactory,
    internal val adapter: TwitchAdapter,
    private val pickerListSelectionEventDispatcher: PickerListSelectionEventDispatcher,
) {

    private val fontSet = fontPickerItemListFactory.create()
    /**
     * Position of the item currently flagged, or null when none is.
     */
    private var selectedFontIndex: Int? = null

    private fun unselectCurrentSelection() {
        val currentSelectedIndex = selectedFontIndex
        // The index is cleared only when a font item is found at it, so it survives if the adapter
        // holds something else at that position.
        if (currentSelectedIndex != null) {
            val currentSelectedItem =
                adapter.getItemAtPosition(currentSelectedIndex) as? FontPickerRecyclerItem
            if (currentSelectedItem != null) {
                currentSelectedItem.model.isSelected = false
                adapter.notifyItemChanged(currentSelectedIndex)
                selectedFontIndex = null
            }
        }
    }

    init {
        adapter.setAdapterItems(
            fontSet.map {
                FontPickerRecyclerItem(
                    context = context,
                    model = FontPickerItemModel(font = it, isSelected = false),
                    pickerListSelectionEventDispatcher = pickerListSelectionEventDispatcher,
                )
            },
        )
    }

    internal fun observePickerEvents(): Flowable<PickerListSelectionEventDispatcher.SelectableAdapterItem> =
        pickerListSelectionEventDispatcher.observeSelection()

    fun selectFont(font: Int) {
        // Unselecting first keeps at most one item flagged. Example: selecting inter_regular after
        // roobert_bold clears position 0 and flags position 3.
        unselectCurrentSelection()
        val selectedIndex = fontSet.indexOf(font)
        val selectedPickerItem = adapter.getItemAtPosition(selectedIndex)
        // When the item at that position is not a font item, nothing is flagged and
        // selectedFontIndex stays null.
        if (selectedPickerItem is FontPickerRecyclerItem) {
            selectedPickerItem.model.isSelected = true
            adapter.notifyItemChanged(selectedIndex)
            selectedFontIndex = selectedIndex
        }
    }
}
