/*
 * Caches followed creators and their briefs for the theatre. Creators are paged in from the
 * previews endpoint, and briefs are paged in per creator. creatorsList fixes the order of creators
 * by index, and briefsMap holds each creator's CreatorBriefsPlaybackState. Both are filled
 * together only in addCreatorsToList, so briefs fetched later are kept only for creators that are
 * already listed. Each API result arrives asynchronously, is merged into the cache, and is
 * announced on eventDispatcher as a CreatorsAddedToRange or BriefsAddedForCreator event.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreviewsPage
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsPlaybackState
import tv.twitch.android.util.async

@ActivityScoped
class CreatorBriefsViewerTheatreDataProvider @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val creatorBriefsAssetsPrefetcher: CreatorBriefsAssetsPrefetcher
) : CreatorBriefsTheatreDataProvider() {

    // Briefs are fetched individually for each creator,
    // which is why we need to keep track of individual creator specific state
    private var hasMoreCreators: Boolean = true
    private val creatorsList = mutableListOf<String>()
    private val briefsMap = linkedMapOf<String, CreatorBriefsPlaybackState>()

    /**
     * The range runs from the old list size to the new one. For example, with 5 creators cached
     * and a page adding 3 new creators, the event is (5, 8). Creators already present do not grow
     * the list, so the range can be smaller than the page.
     */
    private fun addToCachedData(page: CreatorBriefPreviewsPage) {
        hasMoreCreators = page.hasNextPage
        val addIndex = creatorsList.size
        addCreatorsToList(page.previewsList.map { it.previewBrief })
        eventDispatcher.pushEvent(
            CreatorBriefsTheatreDataProvider.Event.CreatorsAddedToRange(
                addIndex,
                creatorsList.size
            )
        )
    }

    /**
     * The event is sent only if this creator is already cached. It carries both the newly accepted
     * briefs and the creator's full brief list.
     */
    private fun addToCachedData(page: CreatorBriefsPage, creatorId: String) {
        val addedBriefs = addBriefsToMap(page.briefsList)
        val state = briefsMap[creatorId]
        if (state != null) {
            state.hasMore = page.hasNextPage
            state.cursor = page.endCursor
            eventDispatcher.pushEvent(
                CreatorBriefsTheatreDataProvider.Event.BriefsAddedForCreator(
                    creatorId,
                    addedBriefs,
                    state.getBriefs()
                )
            )
        }
    }

    /**
     * Every brief is prefetched, even one that is then rejected. A brief whose creator is not
     * cached counts as not added.
     */
    private fun addBriefsToMap(briefs: List<CreatorBrief>): List<CreatorBrief> {
        val addedBriefs = mutableListOf<CreatorBrief>()
        briefs.forEach {
            // we assume brief assets are prefetched whenever data is fetched from the API
            creatorBriefsAssetsPrefetcher.prefetchAssetsForBrief(it)
            val added = briefsMap[it.creator.id]?.addBrief(it) ?: false
            if (added) {
                addedBriefs.add(it)
            }
        }
        return addedBriefs
    }

    /**
     * A new creator is appended and gets a fresh state seeded with this brief. A known creator
     * only receives the brief, so creatorsList never holds an id twice.
     */
    private fun addCreatorsToList(briefs: List<CreatorBrief>) {
        briefs.forEach {
            // we assume brief assets are prefetched whenever data is fetched from the API
            creatorBriefsAssetsPrefetcher.prefetchAssetsForBrief(it)
            if (briefsMap.containsKey(it.creator.id).not()) {
                creatorsList.add(it.creator.id)
                briefsMap[it.creator.id] =
                    CreatorBriefsPlaybackState(it.creator.id, it.id).apply {
                        addBrief(it)
                    }
            } else {
                briefsMap[it.creator.id]?.addBrief(it)
            }
        }
    }

    /**
     * hasMoreCreators goes back to true so that fetchNextCreators can page again after a reset.
     */
    private fun clearData() {
        hasMoreCreators = true
        creatorsList.clear()
        briefsMap.clear()
    }

    private fun initializeData(briefs: List<CreatorBrief>) {
        clearData()
        addCreatorsToList(briefs)
    }

    // region CreatorBriefsTheatreDataProvider

    override fun creatorIdForIndex(index: Int) = creatorsList[index]

    /**
     * Throws if the index is outside creatorsList, because the list lookup in creatorIdForIndex
     * does.
     */
    override fun currentBriefIdForIndex(index: Int) =
        briefsMap[creatorIdForIndex(index)]?.currentBriefId

    /**
     * Requests the first page without a cursor. Any error sets hasMore to false, which stops all
     * further fetches for this creator.
     */
    override fun fetchBriefsForCreator(creatorId: String) {
        val state = briefsMap[creatorId]
        if (state != null && state.hasMore) {
            creatorBriefsApi.fetchFollowedCreatorBriefs(creatorId).async()
                .toMaybe()
                .subscribe({ page -> addToCachedData(page, creatorId) }, { state.hasMore = false })
        }
    }

    override fun fetchInitialCreators(refresh: Boolean) {
        if (creatorsList.isEmpty() || refresh) {
            creatorBriefsApi.fetchFollowedCreatorBriefsPreviews().async()
                .toMaybe()
                .subscribe(
                    { page -> addToCachedData(page).also { hasMoreCreators = page.hasNextPage } },
                    { }
                )
        }
    }

    override fun fetchMoreBriefsForCreator(creatorId: String) {
        val state = briefsMap[creatorId]
        // Needs a cursor from an earlier page, so it does nothing until fetchBriefsForCreator has
        // succeeded once.
        if (state != null && state.hasMore && state.cursor != null) {
            creatorBriefsApi.fetchFollowedCreatorBriefs(creatorId, cursor = state.cursor).async()
                .toMaybe()
                .subscribe({ page -> addToCachedData(page, creatorId) }, { state.hasMore = false })
        }
    }

    override fun fetchNextCreators() {
        if (hasMoreCreators.not()) return
        // The offset is the number of creators already cached. For example, with 8 creators
        // listed, the next page starts at offset 8.
        creatorBriefsApi.fetchFollowedCreatorBriefsPreviews(offset = creatorsList.size).async()
            .toMaybe()
            .subscribe(
                { page -> addToCachedData(page).also { hasMoreCreators = page.hasNextPage } },
                { }
            )
    }

    override fun getBriefsForCreator(creatorId: String): List<CreatorBrief> {
        return briefsMap[creatorId]?.getBriefs() ?: emptyList()
    }

    override fun getCreatorAtIndex(index: Int) =
        briefsMap[creatorIdForIndex(index)]?.getFirstBrief()?.creator

    /**
     * Matches the size of creatorsList, because both collections gain and lose creators together.
     */
    override fun getCreatorCount() = briefsMap.size

    /**
     * An unknown creator id falls back to the first index, 0.
     */
    override fun getIndexOfCreatorOrDefault(creatorId: String): Int {
        val index = creatorsList.indexOf(creatorId)
        return if (index < 0) 0 else index
    }

    override fun hasMoreCreators(): Boolean = hasMoreCreators

    override fun setInitialData(initialBriefsList: List<CreatorBrief>) {
        initializeData(initialBriefsList)
    }

    /**
     * Returns false for a creator that is not cached.
     */
    override fun shouldFetchMoreBriefsBeforeShowingData(creatorId: String): Boolean {
        return briefsMap[creatorId]?.hasMore ?: false
    }

    override fun updateCurrentBriefForCreator(creatorId: String, briefId: String) {
        // Ignored for a creator that is not cached.
        briefsMap[creatorId]?.currentBriefId = briefId
    }

    // endregion
}
