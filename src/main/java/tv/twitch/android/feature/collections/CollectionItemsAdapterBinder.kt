/*
 * Fills the shared adapter with one video card item per collection entry, giving each the
 * activity, listener and resume-watching source. Items are appended, so call clear first to
 * replace the list.
 */
package tv.twitch.android.feature.collections

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

class CollectionItemsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val resumeWatchingFetcher: IResumeWatchingFetcher
) {
    fun bindCollectionItems(collectionVodModels: List<CollectionVodModel>, listener: CollectionItemClickedListener?) {
        for (collectionVodModel in collectionVodModels) {
            // Entries without a playable video are skipped, so adapter positions may not match
            // list indexes.
            val model = collectionVodModel.playable ?: continue
            val adapterItem = CollectionItemRecyclerItem(activity, model, listener, resumeWatchingFetcher)
            adapter.addItem(adapterItem)
        }
    }

    fun clear() {
        adapter.clear()
    }
}
