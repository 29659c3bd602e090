/*
 * Fills a sectioned recycler adapter with clips. The construction order puts a sort-criteria row
 * first, then the clips, then a trailing loading accessory. bindClips filters out duplicate and
 * empty slug ids before turning models into rows through the factory. Each row's listener turns
 * its clicks into Event values, which callers read from observeEvents. A second list keeps every
 * bound slug id in order, so getFollowingClipIds can hand out the ids after a given clip. clear
 * resets both lists. getNormalizedPositionForTracking shifts adapter positions past the sort row.
 */
package tv.twitch.android.shared.clips.list

import android.view.View
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.adapters.UniqueArrayList
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.Game
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.Profile
import tv.twitch.android.models.clips.ClipItem
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.util.StringUtils

class ClipsFeedAdapterBinder @Inject constructor(
    twitchSectionAdapter: TwitchSectionAdapter,
    private val recyclerItemFactory: ClipRecyclerItemFactory,
    private val previewBlurHelper: IPreviewBlurHelper,
) {
    private val sortSection = ContentAdapterSection()
    private val clipsSection = ContentAdapterSection()
    private val postLoadingSection = LoadingAccessoryAdapterSection()
    private val sectionAdapterWrapper: TwitchSectionAdapterWrapper
    private val eventDispatcher = EventDispatcher<Event>()
    /**
     * Rendered rows keyed by slug id. Its containsId check keeps a clip from appearing twice
     * across successive bindClips batches.
     */
    private val mClips = UniqueArrayList<ClipRecyclerItem>()
    /**
     * Slug ids in arrival order, read by getFollowingClipIds. It is filled from every model in a
     * batch before the empty and duplicate checks that mClips applies.
     */
    private val mClipIds = UniqueArrayList<String>()

    /**
     * Click events pushed by the per-row listeners and delivered to consumers through
     * observeEvents.
     */
    sealed class Event {
        data class ClipItemClicked(
            val clipModel: ClipModel,
            val posInMs: Int,
            val thumbnail: View,
            val adapterPosition: Int,
            val trackingInfo: ItemImpressionTrackingInfo,
        ) : Event()

        data class ModerationButtonClicked(val clip: ClipModel) : Event()
        data class ClipTitleClicked(val clipModel: ClipModel, val adapterPosition: Int) : Event()
    }

    /**
     * Sections are added in this order, which fixes the layout: sort row on top, clips in the
     * middle, loading accessory last.
     */
    init {
        twitchSectionAdapter.apply {
            addSection(sortSection)
            addSection(clipsSection)
            addSection(postLoadingSection)
        }
        sortSection.adapter = null
        sectionAdapterWrapper = TwitchSectionAdapterWrapper(twitchSectionAdapter)
    }

    /**
     * Each listener captures its ClipItem, so the theatre-mode event carries the tracking info
     * computed when that clip was bound. The moderation and title events do not include it.
     */
    private fun getInteractionListener(clipItem: ClipItem) = object : ClipRecyclerItem.ClipInteractionListener {
        override fun onClipTheatreModeClicked(clipModel: ClipModel, posInMs: Int, thumbnail: View, adapterPosition: Int) {
            eventDispatcher.pushEvent(Event.ClipItemClicked(
                clipModel,
                posInMs,
                thumbnail,
                adapterPosition,
                clipItem.trackingInfo
            ))
        }

        override fun onModerationButtonClicked(clipModel: ClipModel) {
            eventDispatcher.pushEvent(Event.ModerationButtonClicked(clipModel))
        }

        override fun onTitleClicked(clipModel: ClipModel, adapterPosition: Int) {
            eventDispatcher.pushEvent(Event.ClipTitleClicked(clipModel, adapterPosition))
        }
    }
    /**
     * isProfile picks the page and nav tag: true gives "channel_clips" with Profile.Clips, false
     * gives "category_clips" with Game.Clips. pos is the index within the batch passed to
     * bindClips, not an adapter position.
     */
    private fun getTrackingInfoForClipModel(model: ClipModel, pos: Int, isProfile: Boolean): ItemImpressionTrackingInfo {
        return ItemImpressionTrackingInfo(
            model.clipTrackingId,
            "clips",
            channelId = model.broadcasterId,
            itemPosition = pos,
            contentType = ContentType.CLIP,
            itemPage = if (isProfile) "channel_clips" else "category_clips",
            navTag = if (isProfile) {
                Profile.Clips
            } else {
                Game.Clips
            },
            isClipFeatured = model.isFeatured
        )
    }

    /**
     * Adds the loading section only when it is absent, so repeated calls do not stack it.
     */
    fun addPostLoading() {
        sectionAdapterWrapper.adapter.addSectionIfNotAdded(postLoadingSection)
    }

    fun addSortCriteria(
        selectedSort: TopClipsSort,
        listener: ClipsCriteriaSectionItem.OnCriteriaClickListener,
        enabled: Boolean
    ) {
        // This is checked before clearing. An existing row is then reported as changed rather than
        // inserted. The insert at position 0 relies on the sort section being the first section.
        val hasSortItems = !sortSection.adapterItems.isEmpty()
        sortSection.clear()
        val item: ClipsCriteriaSectionItem = ClipsCriteriaSectionItem(selectedSort, listener, enabled)
        sortSection.add(item)
        if (hasSortItems) {
            val sortFirstPosition: Int = sectionAdapterWrapper.adapter.firstPositionForSection(sortSection)
            sectionAdapterWrapper.adapter.notifyItemChanged(sortFirstPosition)
        } else {
            sectionAdapterWrapper.adapter.notifyItemInserted(0)
        }
    }

    /**
     * Returns how many new rows were added. For example, in a batch of three where the second slug
     * is already bound and the third is empty, it returns 1. The clips section is then reset from
     * mClips and a full data-set change is signalled.
     */
    fun bindClips(clipModels: List<ClipModel>, isProfile: Boolean): Int {
        for (clip in clipModels) {
            mClipIds.add(clip.clipSlugId, clip.clipSlugId)
        }
        var clipsBinded = 0
        for ((index, clip) in clipModels.withIndex()) {
            clip.clipSlugId?.let {
                if (!StringUtils.isEmpty(it) && !this.mClips.containsId(it)) {
                    val trackingInfo = getTrackingInfoForClipModel(clip, index, isProfile)
                    val item = ClipItem(clip, trackingInfo)
                    mClips.add(recyclerItemFactory.createItem(
                        clipModel = clip,
                        clipInteractionListener = getInteractionListener(item),
                        trackingInfo = trackingInfo,
                        previewBlurHelper = previewBlurHelper
                    ), it
                    )
                    ++clipsBinded
                }
            }
        }
        clipsSection.setAdapterItems(mClips)
        sectionAdapterWrapper.notifyDataSetChanged()
        return clipsBinded
    }

    /**
     * Empties the clips section and both lists. The sort and loading sections are left in place.
     */
    fun clear() {
        clipsSection.clear()
        mClips.clear()
        mClipIds.clear()
        sectionAdapterWrapper.adapter.notifyDataSetChanged()
    }

    val adapter: TwitchSectionAdapter
        get() = sectionAdapterWrapper.adapter

    /**
     * Returns up to MAX_CLIP_COUNT_PER_REQUEST slug ids that follow currentId in bind order.
     * Returns null when currentId was never bound or is the last id.
     */
    fun getFollowingClipIds(currentId: String): Array<String?>? {
        return ClipsAdapterUtil.getIdsAfterProvidedId(currentId, mClipIds, MAX_CLIP_COUNT_PER_REQUEST)
    }

    /**
     * Positions at or after the sort section's start have the sort rows, header included,
     * subtracted. For example, with one sort row at 0, position 3 becomes 2. Earlier positions
     * pass through unchanged, and so does every position when the sort section is empty.
     */
    fun getNormalizedPositionForTracking(pos: Int): Int {
        val sortFirstPosition: Int = sectionAdapterWrapper.adapter.firstPositionForSection(sortSection)
        val sortItemCount: Int = sortSection.sizeWithHeader()
        return if (pos < sortFirstPosition || sortSection.sizeWithHeader() <= 0) {
            pos
        } else pos - sortItemCount
    }

    fun hasClips(): Boolean {
        return mClips.size > 0
    }

    fun observeEvents(): Flowable<Event> = eventDispatcher.eventObserver()

    fun removePostLoading() {
        sectionAdapterWrapper.adapter.removeSection(postLoadingSection)
    }

    companion object {
        /**
         * Caps the number of ids returned by getFollowingClipIds.
         */
        private const val MAX_CLIP_COUNT_PER_REQUEST: Int = 100
    }
}
