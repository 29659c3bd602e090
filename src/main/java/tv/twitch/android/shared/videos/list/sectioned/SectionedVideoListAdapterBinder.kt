/*
 * Builds one adapter section for each configured video content type and sends data to the matching
 * section. In init, each type gets a VideoSectionMvpHelper, and its section is added to a single
 * TwitchSectionAdapter in list order. Public calls look up the helper by content type, and an
 * unconfigured type does nothing. Bind and clear calls notify the adapter wrapper afterwards, but
 * removeVodItem and showSeeMore do not.
 */
package tv.twitch.android.shared.videos.list.sectioned

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.collection.CollectionRecyclerItem
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.VodModelAdapterItem
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

class SectionedVideoListAdapterBinder @Inject constructor(
    activity: FragmentActivity,
    videoContentTypes: List<@JvmSuppressWildcards VideoContentType>,
    resumeWatchingFetcher: IResumeWatchingFetcher,
    previewBlurHelper: IPreviewBlurHelper
) : IsHeaderDelegate {

    private val vodSectionMap: Map<VideoContentType, VideoSectionMvpHelper>
    private val adapterWrapper: TwitchSectionAdapterWrapper

    init {
        // If a content type appears twice, both sections are added to the adapter, but the map
        // keeps only the last helper.
        val map = HashMap<VideoContentType, VideoSectionMvpHelper>()
        val adapter = TwitchSectionAdapter()
        for (videoContentType in videoContentTypes) {
            // The header text is resolved from the type's string resource once, at construction.
            val headerText = activity.getString(videoContentType.headerResId)
            val mvpHelper: VideoSectionMvpHelper = VideoSectionMvpHelper.create(activity, headerText, resumeWatchingFetcher, previewBlurHelper)
            map[videoContentType] = mvpHelper
            // Sections appear in the adapter in the order of videoContentTypes.
            adapter.addSection(mvpHelper.getVideosAdapterSection())
        }

        this.vodSectionMap = map
        this.adapterWrapper = TwitchSectionAdapterWrapper(adapter)
    }

    /**
     * This returns true for every position.
     */
    override fun isHeaderAtIndex(position: Int): Boolean = true

    fun getAdapter(): TwitchSectionAdapter = adapterWrapper.adapter

    /**
     * Every section is cleared first, then the wrapper is notified once.
     */
    fun clear() {
        for (entry in vodSectionMap.entries) {
            entry.value.clear()
        }
        adapterWrapper.notifyDataSetChanged()
    }

    fun removeVodItem(contentType: VideoContentType, vodId: String) {
        // The adapter is not notified here.
        vodSectionMap[contentType]?.removeVodItem(vodId)
    }

    fun areAllSectionsEmpty(): Boolean {
        // This is also true when no content types were configured, because all() on an empty
        // collection is true.
        return vodSectionMap.values.all { it.isEmpty() }
    }

    fun bindCollections(collections: List<CollectionModel>, listener: CollectionRecyclerItem.CollectionListener) {
        // This has an effect only if COLLECTIONS is among the configured types, but the adapter is
        // notified either way.
        vodSectionMap[VideoContentType.COLLECTIONS]?.bindCollections(collections, listener)
        adapterWrapper.notifyDataSetChanged()
    }

    fun bindVodItems(contentType: VideoContentType, adapterItems: List<VodModelAdapterItem>) {
        vodSectionMap[contentType]?.bindVodItems(adapterItems)
        adapterWrapper.notifyDataSetChanged()
    }

    fun showSeeMore(contentType: VideoContentType, shouldShow: Boolean, actionListener: ActionListener?) {
        // The adapter is not notified here.
        vodSectionMap[contentType]?.showSeeMore(shouldShow, actionListener)
    }
}
