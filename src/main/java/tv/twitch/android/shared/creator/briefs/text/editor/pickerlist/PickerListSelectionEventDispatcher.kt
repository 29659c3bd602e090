/*
 * Relays taps on list items to observers. A picker item pushes itself when clicked, and the
 * presenter reads the stream and filters it by the concrete item type.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher

class PickerListSelectionEventDispatcher @Inject constructor() {
    private val eventDispatcher = SharedEventDispatcher<SelectableAdapterItem>()

    fun observeSelection(): Flowable<SelectableAdapterItem> = eventDispatcher.dataObserver()

    fun pushSelection(item: SelectableAdapterItem) {
        eventDispatcher.pushUpdate(item)
    }

    /**
     * Marker with no members; any item type that implements it can be pushed through this
     * dispatcher.
     */
    interface SelectableAdapterItem
}
