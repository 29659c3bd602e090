/*
 * Fills one horizontal list section with collection and VOD cards and toggles its "see more"
 * action. create builds a HorizontalListRecyclerItem whose adapter is the same TwitchAdapter the
 * helper adds to, and wraps that item in a VideoAdapterSection with the header text. Cards added
 * through bindCollections or bindVodItems therefore show inside that section's single row. clear
 * empties the adapter and also hides see more, so the section starts bare again.
 */
package tv.twitch.android.shared.videos.list.sectioned

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.collection.CollectionRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.VodRecyclerItem
import tv.twitch.android.shared.videos.list.VodModelAdapterItem
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

class VideoSectionMvpHelper(
    private val activity: FragmentActivity,
    private val adapter: TwitchAdapter,
    private val mVideosAdapterSection: VideoAdapterSection,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val previewBlurHelper: IPreviewBlurHelper
) {
    /**
     * Adds cards next to any already present without clearing first, so binding the same list
     * twice shows each collection twice.
     */
    fun bindCollections(collections: List<CollectionModel>, listener: CollectionRecyclerItem.CollectionListener?) {
        adapter.addItems(collections.map {
            CollectionRecyclerItem(activity, it, true, listener)
        })
    }

    fun bindVodItems(adapterItems: List<VodModelAdapterItem>) {
        adapter.addItems(adapterItems.map {
            VodRecyclerItem(activity, it.vodModel, true, it.clickListener, resumeWatchingFetcher, it.moreOptionsClickListener, previewBlurHelper)
        })
    }

    fun clear() {
        adapter.clear()
        showSeeMore(false, null)
    }

    fun isEmpty(): Boolean {
        return adapter.isEmpty()
    }

    /**
     * Only VOD cards whose model id matches are removed; collection cards never match, even with
     * an equal id.
     */
    fun removeVodItem(vodId: String) {
        adapter.removeItem {
            it is VodRecyclerItem && it.model.id == vodId
        }
    }

    /**
     * Hiding also drops the listener, so no old listener stays on the section; showing stores the
     * given listener, even if it is null.
     */
    fun showSeeMore(show: Boolean, listener: ActionListener?) {
        mVideosAdapterSection.actionListener = if (show) listener else null
        mVideosAdapterSection.showSeeMore = show
    }

    fun getVideosAdapterSection() = mVideosAdapterSection

    companion object {
        fun create(
            activity: FragmentActivity,
            headerDisplayString: String,
            resumeWatchingFetcher: IResumeWatchingFetcher,
            previewBlurHelper: IPreviewBlurHelper
        ): VideoSectionMvpHelper {
            val horizontalListRecyclerItem = HorizontalListRecyclerItem()
            val adapter = TwitchAdapter()
            // This link is what makes items added through the helper render inside the section's
            // horizontal row.
            horizontalListRecyclerItem.adapter = adapter
            return VideoSectionMvpHelper(
                activity,
                adapter,
                VideoAdapterSection(arrayListOf<RecyclerAdapterItem>(horizontalListRecyclerItem), headerDisplayString),
                resumeWatchingFetcher,
                previewBlurHelper)
        }
    }
}
