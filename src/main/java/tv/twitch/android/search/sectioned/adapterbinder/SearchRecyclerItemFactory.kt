/*
 * Turns search section response models into recycler adapter items, one list per card kind. Each
 * method maps its input list in order and pairs every model with the event dispatcher the caller
 * passes in, so events from the built rows reach that caller. Live, related-stream and video cards
 * also receive the injected blur helper.
 */
package tv.twitch.android.search.sectioned.adapterbinder

import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.search.ui.section.SearchSectionCategoryRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionLiveRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionRelatedLiveChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionVideoRecyclerItem
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.search.pub.model.SectionResponse

/**
 * The blur helper is this factory's only state and is shared by every live, related-stream and
 * video item it builds.
 */
class SearchRecyclerItemFactory @Inject constructor(
    private val previewBlurHelper: IPreviewBlurHelper
) {
    fun createCategoryCard(
        gameModels: List<SectionResponse.Category>,
        eventDispatcher: EventDispatcher<SearchSectionCategoryRecyclerItem.CategoryEvents>
    ): List<RecyclerAdapterItem> {
        return gameModels.map { gameModel ->
            SearchSectionCategoryRecyclerItem(
                gameModel,
                eventDispatcher
            )
        }
    }

    fun createChannelCard(
        channelModels: List<SectionResponse>,
        offlineEventDispatcher: EventDispatcher<SearchSectionChannelRecyclerItem.ChannelEvents>,
        liveEventDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents>
    ): List<RecyclerAdapterItem> {
        // For a mixed input of Channel, Live and Video models, the result has two items in input
        // order: an offline channel row bound to offlineEventDispatcher, and a live row with the
        // live badge string bound to liveEventDispatcher.
        return channelModels.mapNotNull { section ->
            when (section) {
                is SectionResponse.Channel -> SearchSectionChannelRecyclerItem(
                    section,
                    offlineEventDispatcher
                )
                is SectionResponse.Live -> SearchSectionLiveRecyclerItem(
                    section,
                    R.string.channel_badge_live,
                    liveEventDispatcher,
                    previewBlurHelper
                )
                else -> {
                    // Any other response subtype is dropped by mapNotNull instead of producing a
                    // placeholder row.
                    null
                }
            }
        }
    }

    fun createRelatedStreamCard(
        streamModels: List<SectionResponse.Live>,
        eventDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents>
    ): List<RecyclerAdapterItem> {
        // Builds the related-channel item type rather than the regular live item, although both
        // use the LiveEvents dispatcher type and the live badge string.
        return streamModels.map { stream ->
            SearchSectionRelatedLiveChannelRecyclerItem(
                stream,
                R.string.channel_badge_live,
                eventDispatcher,
                previewBlurHelper
            )
        }
    }

    fun createVideoCard(
        videoModels: List<SectionResponse.Video>,
        eventDispatcher: EventDispatcher<SearchSectionVideoRecyclerItem.VideoEvents>
    ): List<RecyclerAdapterItem> {
        return videoModels.map { videoModel ->
            SearchSectionVideoRecyclerItem(
                videoModel,
                previewBlurHelper,
                eventDispatcher
            )
        }
    }
}
