/*
 * Fills a sectioned adapter with clip cards, one section per clip keyed by its slug id, and
 * appends any edited-version rows to that clip's section. setItems and setPlaceholders clear the
 * adapter first. addItems only appends clips whose section is missing, so loading more pages does
 * not duplicate them. Card size comes from the list configuration and, in default mode, from
 * whether the clip is first. Events from edited rows and clip clicks from video cards are merged
 * into one stream for the caller.
 */
package tv.twitch.android.shared.creator.clips.list

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig
import tv.twitch.android.shared.ui.cards.video.VideoListAdapterItem
import tv.twitch.android.shared.ui.cards.video.VideoListAdapterPlaceholderItem

class CreatorClipsListAdapterBinder @Inject constructor(
    private val listConfig: ListConfig,
    private val context: Context,
    val adapter: TwitchSectionAdapter
) {
    /**
     * Receives events from edited-clip rows, and listEventObserver passes them through unchanged.
     */
    private val eventDispatcher = EventDispatcher<ClipsListEvent>()
    /**
     * Receives events from the video cards, and listEventObserver filters them down to clip
     * clicks.
     */
    private val clipItemEventDispatcher = EventDispatcher<VideoListAdapterItem.VideoItemEvent>()

    private fun addClipVideoListItem(clipModel: ClipModel, firstItem: Boolean, sort: ClipsSort, showEdited: Boolean) {
        // In Default mode only the first card is large: setItems with three clips gives large,
        // compact, compact, while addItems always passes false, so appended cards stay compact.
        val shouldUseLargeItemView =
            when (listConfig.itemViewConfig) {
                ItemViewConfig.Default -> firstItem
                ItemViewConfig.Large -> true
                ItemViewConfig.Compact -> false
            }
        // The section key is the slug id, which lets addItems detect duplicates and lets
        // removeClip remove the clip.
        adapter.addContentSection(
            key = clipModel.clipSlugId,
            items = listOf(VideoListAdapterItem(context, VodOrClip.Clip(clipModel), shouldUseLargeItemView, clipItemEventDispatcher)),
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = context.getString(getHeaderStringResId(sort)),
                headerStyle = SectionHeaderStyle.NEW
            ).takeIf { listConfig.showSortHeader && shouldUseLargeItemView }
        )
        // Each Recomposed asset becomes an extra row inside the clip's own section, so removeClip
        // drops the clip and its edited rows together.
        if (showEdited) {
            clipModel.assets
                .filter { it.type == ClipAssetType.Recomposed }
                .forEach { addEditedClipVideoListItem(clipModel, it, clipModel.clipSlugId) }
        }
    }

    private fun addEditedClipVideoListItem(clipModel: ClipModel, clipAsset: ClipAsset, clipKey: String) {
        adapter.addItemsToSectionWithKey(clipKey, listOf(EditedClipListAdapterItem(context, clipModel, clipAsset, eventDispatcher)))
    }

    /**
     * This when is exhaustive over ClipsSort, so any new sort type needs its own header string
     * here.
     */
    private fun getHeaderStringResId(sort: ClipsSort): Int =
        when (sort) {
            is ClipsSort.PublicSort.Trending -> R.string.creator_clips_trending_header
            is ClipsSort.PublicSort.MostPopular -> R.string.creator_clips_popular_all_header
            is ClipsSort.LeastPopular -> R.string.creator_clips_least_popular_all_header
            is ClipsSort.MostRecent -> R.string.creator_clips_recent_all_header
            is ClipsSort.Oldest -> R.string.creator_clips_oldest_all_header
        }

    fun addItems(sort: ClipsSort, items: List<ClipModel>, showEdited: Boolean) {
        items.forEach { clipModel ->
            if (adapter.getSectionWithKey(clipModel.clipSlugId) == null) {
                addClipVideoListItem(clipModel = clipModel, firstItem = false, sort = sort, showEdited = showEdited)
            }
        }
    }

    fun clear() {
        adapter.clearSections()
    }

    /**
     * Only ClipClicked events from the video cards get through, mapped to
     * ClipsListEvent.ClipClicked, and all other card events are dropped.
     */
    fun listEventObserver(): Flowable<ClipsListEvent> {
        return eventDispatcher.eventObserver().mergeWith(
            clipItemEventDispatcher.eventObserver().ofType(VideoListAdapterItem.VideoItemEvent.ClipClicked::class.java)
                .map { ClipsListEvent.ClipClicked(it.clipModel) }
        )
    }

    fun removeClip(clipSlugId: String) {
        adapter.clearSection(clipSlugId)
    }

    /**
     * @param sort - Selected sort of the list to reflect in the section header
     * @param items - Clips to be set to the list. Existing clips will be cleared
     * @param showEdited - Whether to show edited clips for each of the [items]
     */
    fun setItems(sort: ClipsSort, items: List<ClipModel>, showEdited: Boolean) {
        // Clearing first means the index below counts from zero, so exactly the first clip of the
        // new list is treated as first.
        clear()
        items.forEachIndexed { index, clipModel ->
            val isFirstItem = index == 0
            addClipVideoListItem(clipModel, isFirstItem, sort = sort, showEdited = showEdited)
        }
    }

    /**
     * @param count - Count of placeholders to populate the list with
     */
    fun setPlaceholders(count: Int) {
        clear()
        // Card sizes follow the same rule as real clips, so placeholders match the layout that
        // replaces them, and a count of zero or less yields an empty list.
        val placeholderItems = (0 until count).map { index ->
            val isFirstItem = index == 0
            val shouldUseLargeItemView =
                when (listConfig.itemViewConfig) {
                    ItemViewConfig.Default -> isFirstItem
                    ItemViewConfig.Large -> true
                    ItemViewConfig.Compact -> false
                }
            VideoListAdapterPlaceholderItem(shouldUseLargeItemView)
        }
        // All placeholders share one fixed-key section, which the next setItems or setPlaceholders
        // removes through clear().
        adapter.addContentSection("PLACEHOLDER_CLIPS", placeholderItems)
    }
}
