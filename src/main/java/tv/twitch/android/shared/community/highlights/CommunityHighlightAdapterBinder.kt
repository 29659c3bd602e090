/*
 * Keeps community highlights in a TwitchAdapter and answers lookups by position, id or type by
 * scanning adapter positions and reading each CommunityHighlightAdapterItem's model. New
 * highlights go in at position 0. Removal matches by id, or by type when no id is given. Updates
 * swap the model in place and notify the changed position.
 */
package tv.twitch.android.shared.community.highlights

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerViewAdapterWrapper
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

class CommunityHighlightAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapter: TwitchAdapter
) {
    val adapterWrapper = RecyclerViewAdapterWrapper(adapter)

    fun isEmpty(): Boolean {
        return adapter.isEmpty()
    }

    fun size(): Int {
        return adapter.itemCount
    }

    fun addHighlight(model: CommunityHighlightViewModel) {
        // Inserts at index 0, so the newest highlight comes first and every earlier one shifts
        // down by one.
        adapter.addItem(CommunityHighlightAdapterItem(activity, model), 0)
    }

    fun adapterContains(highlightId: String): Boolean {
        return getHighlightById(highlightId) != null
    }

    fun adapterContainsByType(type: CommunityHighlightType): Boolean {
        return getHighlightByType(type) != null
    }

    /**
     * Gives null when the item at that position is not a CommunityHighlightAdapterItem.
     */
    fun getHighlightByPosition(position: Int): CommunityHighlightViewModel? {
        return (adapter.getItemAtPosition(position) as? CommunityHighlightAdapterItem)?.model
    }

    fun getTypeByPosition(position: Int): CommunityHighlightType? {
        return (adapter.getItemAtPosition(position) as? CommunityHighlightAdapterItem)?.model?.eventType
    }

    /**
     * Scans linearly from index 0 and returns the first model whose event type isSameType the
     * argument, or null when nothing matches, including on an empty adapter.
     */
    fun getHighlightByType(eventType: CommunityHighlightType): CommunityHighlightViewModel? {
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItemAtPosition(index) as? RecyclerAdapterItem ?: continue
            val highlightItem = (index to item).second as CommunityHighlightAdapterItem
            if (highlightItem.model.eventType.isSameType(eventType)) {
                return highlightItem.model
            }
        }
        return null
    }

    /**
     * Uses the same scan as the type lookup but matches on exact highlightId equality; with
     * duplicate ids, the lowest index wins.
     */
    fun getHighlightById(highlightId: String): CommunityHighlightViewModel? {
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItemAtPosition(index) as? RecyclerAdapterItem ?: continue
            val highlightItem = (index to item).second as CommunityHighlightAdapterItem
            if (highlightItem.model.highlightId == highlightId) {
                return highlightItem.model
            }
        }
        return null
    }

    /**
     * Removes highlight from adapter if it exists.
     * Returns true if removed, false if it didn't exist.
     */
    fun removeHighlight(type: CommunityHighlightType, highlightId: String?): Boolean {
        return adapter
            .removeItem { item ->
                val highlightItem = item as CommunityHighlightAdapterItem
                // A non-null id takes precedence and the type is then ignored; with a null id,
                // items are matched by type alone.
                if (highlightId != null) {
                    highlightItem.model.highlightId == highlightId
                } else {
                    highlightItem.model.eventType.isSameType(type)
                }
            }
            ?.also {
                // Runs only when removeItem gave back a removed item, so a miss triggers no
                // refresh and the call returns false.
                adapter.notifyDataSetChanged()
            } != null
    }

    /**
     * Unlike getHighlightById, this keeps scanning after a match, so every item with that id gets
     * the new model and its own notifyItemChanged; an unknown id changes nothing and adds nothing.
     */
    fun updateHighlight(viewModel: CommunityHighlightViewModel) {
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItemAtPosition(index) as? RecyclerAdapterItem ?: continue
            val highlightItem = (index to item).second as CommunityHighlightAdapterItem
            if (highlightItem.model.highlightId == viewModel.highlightId) {
                highlightItem.model = viewModel
                adapter.notifyItemChanged(index)
            }
        }
    }
}
