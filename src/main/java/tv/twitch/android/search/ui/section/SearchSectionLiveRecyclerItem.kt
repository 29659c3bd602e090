/*
 * Wraps one live-stream search result as a row in the shared horizontal section layout, bound by
 * SearchSectionViewHolder. The holder asks this item for a display item through
 * createSectionDataItem, which copies the model, request id, badge text and dispatcher and adds a
 * blur decision taken from the stream's blur reason at that moment. Clicks come back through
 * onViewClicked and leave as OnStreamClicked events on the dispatcher, and tracking info is read
 * straight from the model.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.search.R
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionLiveRecyclerItem(
    private val model: SectionResponse.Live,
    @StringRes private val streamBadgeTextResId: Int,
    private val eventDispatcher: EventDispatcher<LiveEvents>,
    private val previewBlurHelper: IPreviewBlurHelper
) : SearchSectionRecyclerItem, SectionTrackingProvider {

    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.search_section_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SearchSectionViewHolder(view) }
    }

    /**
     * Sends the whole live response together with the tags the row currently shows and the view to
     * use for the transition, so a receiver needs no lookup to open the stream.
     */
    override fun onViewClicked(displayedTags: List<Tag>, position: Int, transitionView: View) {
        eventDispatcher.pushEvent(
            LiveEvents.OnStreamClicked(
                streamResponse = model,
                displayedTags = displayedTags,
                position = position,
                transitionView = transitionView
            )
        )
    }

    override val searchTrackingInfo: SearchTrackingInfo get() = model.searchTrackingInfo

    /**
     * The blur check runs on every call rather than once at construction, so a changed answer from
     * the blur helper shows up the next time the row is bound.
     */
    override fun createSectionDataItem(position: Int): SearchSectionViewHolder.Item {
        return SearchSectionViewHolder.Item.Stream(
            streamResponse = model,
            position = position,
            requestId = model.searchTrackingInfo.requestId,
            streamBadgeTextResId = streamBadgeTextResId,
            blurThumbnailPreview = previewBlurHelper.shouldBlurForReason(model.streamModel.blurReason),
            eventDispatcher = eventDispatcher
        )
    }

    sealed class LiveEvents {
        data class OnStreamClicked(
            val streamResponse: SectionResponse.Live,
            val displayedTags: List<Tag>,
            val position: Int,
            val transitionView: View
        ) : LiveEvents()
        /**
         * Unlike OnStreamClicked, this carries the search request id next to the clicked tag and
         * the row position.
         */
        data class OnTagClicked(
            val streamResponse: SectionResponse.Live,
            val tag: Tag,
            val position: Int,
            val requestId: String
        ) : LiveEvents()
    }
}
