/*
 * Turns collection models into recycler items on a shared adapter, and every item gets the same
 * listener. bindCollections appends to the adapter, so a fresh list needs clear first.
 */
package tv.twitch.android.feature.collections.channel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.shared.ui.cards.collection.CollectionRecyclerItem

class CollectionsListAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter
) {

    fun bindCollections(collections: List<CollectionModel>, listener: CollectionRecyclerItem.CollectionListener) {
        adapter.addItems(collections.map { CollectionRecyclerItem(activity, it, false, listener) })
    }

    fun clear() {
        adapter.clear()
    }
}
