package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsPlaybackState
import tv.twitch.android.util.async
import javax.inject.Inject

/**
 * This implementation of [CreatorBriefsTheatreDataProvider] only provides data to the creator theatre
 * showing the briefs of the logged in user, so there is always exactly one creator.
 */
@ActivityScoped
class CreatorBriefsCreatorTheatreDataProvider @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val creatorBriefsAssetsPrefetcher: CreatorBriefsAssetsPrefetcher,
    twitchAccountManager: TwitchAccountManager,
) : CreatorBriefsTheatreDataProvider() {

    /**
     * The creator is always the logged-in user; the ID is read once here, so a later account
     * change is not reflected.
     */
    private val playbackState = CreatorBriefsPlaybackState(
        creatorId = twitchAccountManager.userId.toString(),
        currentBriefId = null,
    )

    /**
     * Reset before adding so a second set of initial data replaces the old briefs instead of
     * merging with them.
     */
    private fun initializeData(briefs: List<CreatorBrief>) {
        playbackState.reset()
        playbackState.addBriefs(briefs)
    }

    private fun addToCachedData(pageResult: CreatorBriefsPage) {
        // only briefs not already held by the playback state are reported as added
        val updatedBriefs = mutableListOf<CreatorBrief>()

        // Assets are prefetched for every brief in the page, including ones already held and not
        // reported as added.
        pageResult.briefsList.forEach { brief ->
            creatorBriefsAssetsPrefetcher.prefetchAssetsForBrief(brief)
            if (playbackState.addBrief(brief)) {
                updatedBriefs.add(brief)
            }
        }

        playbackState.apply {
            // Paging state is taken from the latest page even when none of its briefs were new.
            hasMore = pageResult.hasNextPage
            cursor = pageResult.endCursor
        }
        // The event fires even when no briefs were added, carrying the full current list either
        // way.
        eventDispatcher.pushEvent(
            Event.BriefsAddedForCreator(
                creatorId = playbackState.creatorId,
                newBriefs = updatedBriefs,
                allBriefs = playbackState.getBriefs(),
            ),
        )
    }

    override fun getCreatorCount(): Int {
        return 1 // only care about logged in user's stories in this case
    }

    /**
     * Every index maps to the single creator; the index is ignored.
     */
    override fun creatorIdForIndex(index: Int): String {
        return playbackState.creatorId
    }

    override fun getBriefsForCreator(creatorId: String): List<CreatorBrief> {
        return playbackState.getBriefs()
    }

    override fun currentBriefIdForIndex(index: Int): String? {
        return playbackState.currentBriefId
    }

    override fun updateCurrentBriefForCreator(creatorId: String, briefId: String) {
        playbackState.currentBriefId = briefId
    }

    /**
     * Creator info comes from the first brief, so this is null until at least one brief is loaded.
     */
    override fun getCreatorAtIndex(index: Int): CreatorBriefCreatorInfoModel? {
        return playbackState.getFirstBrief()?.creator
    }

    override fun setInitialData(initialBriefsList: List<CreatorBrief>) {
        initializeData(initialBriefsList)
    }

    override fun shouldFetchMoreBriefsBeforeShowingData(creatorId: String): Boolean = false

    override fun fetchNextCreators() {
        // no multiple creators are supported in the provider for managing the creator's own stories
    }

    override fun getIndexOfCreatorOrDefault(creatorId: String): Int {
        // the only creator is always at index 0
        return 0
    }

    override fun hasMoreCreators(): Boolean = false // only ever 1 creator

    override fun fetchInitialCreators(onlyInterestedCreators: Boolean) {
        // no multiple creators are supported in the provider for managing the creator's own stories
    }

    /**
     * Requests are ignored for any other creator ID or once the last page has been reached.
     */
    override fun fetchBriefsForCreator(creatorId: String) {
        if (creatorId == playbackState.creatorId &&
            playbackState.hasMore
        ) {
            // No cursor is passed, so this fetches the first page; the result is merged into the
            // existing briefs rather than replacing them.
            creatorBriefsApi.fetchLoggedInCreatorBriefs()
                .async()
                .toMaybe()
                .subscribe({ briefs ->
                    addToCachedData(briefs)
                }, {
                    // errors are ignored
                })
        }
    }

    /**
     * Needs a cursor from an earlier page; without one, nothing is fetched.
     */
    override fun fetchMoreBriefsForCreator(creatorId: String) {
        if (creatorId == playbackState.creatorId &&
            playbackState.hasMore &&
            playbackState.cursor != null
        ) {
            creatorBriefsApi.fetchLoggedInCreatorBriefs(
                cursor = playbackState.cursor,
            )
                .async()
                .toMaybe()
                .subscribe({ briefs ->
                    addToCachedData(briefs)
                }, {
                    // errors are ignored
                })
        }
    }
}
