/*
 * Clears comment highlighting in the chat list. Visible rows first get a chance to animate out of
 * the highlighted state. Only if none of them does is the highlight flag turned off on every
 * chomment item in the adapter. A null binder makes the call a no-op.
 */
package tv.twitch.android.feature.theatre.chomments

import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.shared.chat.chomments.ChommentRecyclerItem
import tv.twitch.android.shared.chat.messages.IChatListView

internal class ChommentsViewHelper {

    companion object {

        fun clearHighlightedBackground(listView: IChatListView, adapterBinder: ChommentsAdapterBinder?) {
            if (adapterBinder == null) {
                return
            }

            // Despite its name, this is the offset of the last visible item from the first. For
            // example, first 10 and last 14 give 4, so children 0 to 4 are checked. A negative
            // value skips the visible pass.
            val lastVisibleIndex = listView.getLastVisibleItemIndex() - listView.getFirstVisibleItemIndex()
            if (lastVisibleIndex >= 0) {
                for (i in 0..lastVisibleIndex) {
                    val itemIndex = listView.getFirstVisibleItemIndex() + i
                    if (adapterBinder.adapter.isValidItemIndex(itemIndex)) {
                        val recyclerAdapterItem = adapterBinder.adapter.getItemAtPosition(itemIndex)
                        if (recyclerAdapterItem is ChommentRecyclerItem) {
                            val chommentRecyclerItem = recyclerAdapterItem
                            // The child index is relative to the first visible item, while
                            // itemIndex is an adapter position.
                            val chommentViewHolder = listView.getChildAt(i)
                            // The first row that starts its unhighlight animation ends the method,
                            // so the pass below runs only when no visible row animated.
                            if (chommentRecyclerItem.animateBackgroundToUnhighlightedStateIfNeeded(chommentViewHolder)) {
                                return
                            }
                        }
                    }
                }
            }

            // Walks every adapter position and clears the flag on chomment items only.
            for (i in 0 until adapterBinder.count) {
                if (adapterBinder.adapter.isValidItemIndex(i)) {
                    val recyclerAdapterItem = adapterBinder.adapter.getItemAtPosition(i)
                    val chommentRecyclerItem = if (recyclerAdapterItem is ChommentRecyclerItem) recyclerAdapterItem else null
                    chommentRecyclerItem?.setShouldHighlightBackground(false)
                }
            }
        }
    }
}
