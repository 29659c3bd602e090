/*
 * Turns VOD adapter items into VodRecyclerItem rows on a shared TwitchAdapter. It supports
 * appending, clearing, counting and removing rows by VOD id. As an IsHeaderDelegate it reports no
 * header positions.
 */
package tv.twitch.android.shared.videos.list

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.vod.VodRecyclerItem
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

class VideoListAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val previewBlurHelper: IPreviewBlurHelper
) : IsHeaderDelegate {
    fun bindVodItems(adapterItems: List<VodModelAdapterItem>) {
        for (item in adapterItems) {
            // Each row takes the item's own click and more-options listeners, plus the shared
            // resume-watching fetcher and preview blur helper.
            val recyclerItem = VodRecyclerItem(
                activity,
                item.vodModel,
                false,
                item.clickListener,
                resumeWatchingFetcher,
                item.moreOptionsClickListener,
                previewBlurHelper
            )
            // Rows are appended after any existing ones in input order, so binding successive
            // pages builds one continuous list.
            adapter.addItem(recyclerItem)
        }
    }

    fun clear() {
        adapter.clear()
    }

    fun getItemCount() = adapter.itemCount

    fun removeVodItem(vodId: String) {
        // Removes every VOD row whose model id matches and leaves rows of other types untouched.
        adapter.removeItem { it is VodRecyclerItem && it.model.id == vodId }
    }

    /**
     * Always false, so every position, including index 0, is treated as an ordinary item.
     */
    override fun isHeaderAtIndex(index: Int) = false
}
