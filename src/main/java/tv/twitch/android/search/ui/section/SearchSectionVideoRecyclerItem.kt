package tv.twitch.android.search.ui.section

import android.view.View
import androidx.annotation.LayoutRes
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.search.R
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionVideoRecyclerItem(
    private val model: SectionResponse.Video,
    private val previewBlurHelper: IPreviewBlurHelper,
    private val eventDispatcher: EventDispatcher<VideoEvents>
) : SearchSectionRecyclerItem, SectionTrackingProvider {

    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.search_section_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SearchSectionViewHolder(view) }
    }

    /**
     * displayedTags is taken only to fit the interface and is not put into the event; only the
     * response, position and transition view are sent.
     */
    override fun onViewClicked(displayedTags: List<Tag>, position: Int, transitionView: View) {
        eventDispatcher.pushEvent(
            VideoEvents.OnVodClicked(
                vodResponse = model,
                position = position,
                transitionView = transitionView
            )
        )
    }

    override val searchTrackingInfo: SearchTrackingInfo get() = model.searchTrackingInfo

    /**
     * Unlike the live item, position is not passed into the display item and no badge text is
     * given; the blur decision is made from the video's own blur reason each time this is called.
     */
    override fun createSectionDataItem(position: Int): SearchSectionViewHolder.Item {
        return SearchSectionViewHolder.Item.Video(
            model = model.vodModel,
            requestId = model.searchTrackingInfo.requestId,
            blurThumbnailPreview = previewBlurHelper.shouldBlurForReason(model.vodModel.blurReason),
            eventDispatcher = eventDispatcher
        )
    }

    /**
     * Events raised by video rows, carried on the dispatcher that is handed to both this item and
     * the display item it builds.
     */
    sealed class VideoEvents {
        data class OnVodClicked(
            val vodResponse: SectionResponse.Video,
            val position: Int,
            val transitionView: View
        ) : VideoEvents()
        /**
         * Carries a CuratedTag and the request id only, with no response or position, unlike the
         * live tag event.
         */
        data class OnTagClicked(
            val tag: CuratedTag,
            val requestId: String
        ) : VideoEvents()
    }
}
