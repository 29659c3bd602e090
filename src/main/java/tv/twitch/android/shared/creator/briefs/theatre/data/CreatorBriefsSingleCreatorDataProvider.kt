/*
 * Keeps the briefs of one creator and pages in more of them from the followed-creator briefs API.
 * setInitialData must run first, because it creates the playback state. Until then every fetch is
 * a no-op and every getter returns null, 0, empty or a fixed value. Each fetch result goes through
 * addToCachedData, which prefetches the assets and records the paging cursor. It then pushes a
 * BriefsAddedForCreator event through the base class's dispatcher. Creator-list calls are empty or
 * fixed, because there is always exactly one creator at index 0.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsPlaybackState
import tv.twitch.android.util.async

@ActivityScoped
class CreatorBriefsSingleCreatorDataProvider @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val creatorBriefsAssetsPrefetcher: CreatorBriefsAssetsPrefetcher
) : CreatorBriefsTheatreDataProvider() {

    /**
     * Null until setInitialData; holds the briefs, the current brief id, the hasMore flag and the
     * paging cursor.
     */
    private var playbackState: CreatorBriefsPlaybackState? = null

    override fun fetchInitialCreators(initial: Boolean) {}

    override fun fetchNextCreators() {}

    /**
     * Requests the first page for the stored creator id; the creatorId argument is not used. It
     * only requests while hasMore is true, and on error it clears hasMore so later calls stop
     * requesting.
     */
    override fun fetchBriefsForCreator(creatorId: String) {
        val currentBriefsForCreator = playbackState
        if (currentBriefsForCreator?.hasMore == true) {
            // async() and toMaybe() come from the project's Rx helpers; the success branch merges
            // the page into the cache.
            creatorBriefsApi.fetchFollowedCreatorBriefs(currentBriefsForCreator.creatorId).async().toMaybe().subscribe(
                { briefsPage ->
                    addToCachedData(briefsPage)
                },
                { currentBriefsForCreator.hasMore = false }
            )
        }
    }

    /**
     * Continues from the stored cursor. It is skipped when no cursor has been recorded yet, even
     * if hasMore is true.
     */
    override fun fetchMoreBriefsForCreator(creatorId: String) {
        val currentBriefsForCreator = playbackState
        if (currentBriefsForCreator?.hasMore == true && currentBriefsForCreator.cursor != null) {
            creatorBriefsApi.fetchFollowedCreatorBriefs(
                    currentBriefsForCreator.creatorId, cursor = currentBriefsForCreator.cursor
                ).async().toMaybe().subscribe(
                { briefsPage ->
                    addToCachedData(briefsPage)
                },
                { currentBriefsForCreator.hasMore = false }
            )
        }
    }

    /**
     * False before setInitialData, so nothing waits on a fetch when there is no state.
     */
    override fun shouldFetchMoreBriefsBeforeShowingData(creatorId: String) = playbackState?.hasMore == true

    override fun getCreatorCount() = 1

    override fun getIndexOfCreatorOrDefault(creatorId: String) = 0

    /**
     * Ignores the index and takes the creator of the first stored brief, or null when there are no
     * briefs.
     */
    override fun getCreatorAtIndex(index: Int): CreatorBriefCreatorInfoModel? {
        return playbackState?.getBriefs()?.firstOrNull()?.creator
    }

    override fun hasMoreCreators() = false

    override fun getBriefsForCreator(creatorId: String) = playbackState?.getBriefs().orEmpty()

    override fun creatorIdForIndex(index: Int) = playbackState?.creatorId.orEmpty()

    override fun updateCurrentBriefForCreator(creatorId: String, briefId: String) {
        playbackState?.currentBriefId = briefId
    }

    override fun currentBriefIdForIndex(index: Int) = playbackState?.currentBriefId

    /**
     * first() throws on an empty list, so callers must pass at least one brief. The creator id and
     * starting brief come from that first element.
     */
    override fun setInitialData(initialBriefsList: List<CreatorBrief>) {
        playbackState = CreatorBriefsPlaybackState(creatorId = initialBriefsList.first().creator.id, currentBriefId = initialBriefsList.first().id).apply {
            addBriefs(initialBriefsList)
        }
    }

    /**
     * Prefetches assets for every incoming brief. It returns only those for which addBrief reports
     * true, in incoming order.
     */
    private fun addBriefsToMap(briefsList: List<CreatorBrief>): List<CreatorBrief> {
        val newCreatorBriefsMap = mutableListOf<CreatorBrief>()
        briefsList.forEach { creatorBrief ->
            creatorBriefsAssetsPrefetcher.prefetchAssetsForBrief(creatorBrief)
            if (playbackState?.addBrief(creatorBrief) == true) {
                newCreatorBriefsMap.add(creatorBrief)
            }
        }
        return newCreatorBriefsMap
    }

    /**
     * Merges the new briefs before it updates the paging fields. The event then lists both the
     * added briefs and the full list after the merge.
     */
    private fun addToCachedData(briefsPage: CreatorBriefsPage) {
        val newlyAddedBriefsList = addBriefsToMap(briefsPage.briefsList)
        playbackState?.let { currentState ->
            currentState.hasMore = briefsPage.hasNextPage
            currentState.cursor = briefsPage.endCursor
            eventDispatcher.pushEvent(
                CreatorBriefsTheatreDataProvider.Event.BriefsAddedForCreator(
                    currentState.creatorId,
                    newlyAddedBriefsList,
                    currentState.getBriefs()
                )
            )
        }
    }
}
