/*
 * Holds a live-stream search result for the vertical layout bound by
 * SearchSectionVerticalViewHolder. Unlike the horizontal live item, it builds no display item and
 * handles no clicks itself; it exposes its model, badge text and dispatcher publicly for the
 * holder to read, and reuses the LiveEvents type from SearchSectionLiveRecyclerItem.
 */
package tv.twitch.android.search.ui.section

import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.R
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionRelatedLiveChannelRecyclerItem(
    val model: SectionResponse.Live,
    val streamBadgeTextResId: Int,
    val eventDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents>,
    private val previewBlurHelper: IPreviewBlurHelper
) : RecyclerAdapterItem, SectionTrackingProvider {
    /**
     * Recomputed from the stream's blur reason on every read, not cached, so each bind gets the
     * helper's current answer.
     */
    val shouldBlurThumbnail: Boolean
        get() = previewBlurHelper.shouldBlurForReason(model.streamModel.blurReason)

    override fun getViewHolderResId(): Int = R.layout.search_section_recycler_item_vertical

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SearchSectionVerticalViewHolder(view) }
    }

    override val searchTrackingInfo: SearchTrackingInfo get() = model.searchTrackingInfo
}
