/*
 * Rows of this type turn a click into an event and build the SearchSectionViewHolder.Item that
 * gets bound for a given position.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.models.tags.Tag

interface SearchSectionRecyclerItem : RecyclerAdapterItem {
    fun onViewClicked(displayedTags: List<Tag>, position: Int, transitionView: View)
    fun createSectionDataItem(position: Int): SearchSectionViewHolder.Item
}
