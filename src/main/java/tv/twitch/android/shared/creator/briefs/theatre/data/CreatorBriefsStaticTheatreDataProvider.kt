/*
 * Serves a fixed list of briefs that is given once through setInitialData and never fetched again.
 * Its state is built with hasMore false, and every fetch method is empty. So
 * shouldFetchMoreBriefsBeforeShowingData is always false, and the list only changes if
 * setInitialData is called again. It reports one creator at index 0, although some getters index
 * into the brief list.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsPlaybackState

@ActivityScoped
class CreatorBriefsStaticTheatreDataProvider @Inject constructor() : CreatorBriefsTheatreDataProvider() {
    private var playbackState: CreatorBriefsPlaybackState? = null

    override fun fetchInitialCreators(initial: Boolean) {}

    override fun fetchNextCreators() {}

    override fun fetchBriefsForCreator(creatorId: String) {}

    override fun fetchMoreBriefsForCreator(creatorId: String) {}

    override fun shouldFetchMoreBriefsBeforeShowingData(creatorId: String) = false

    override fun getCreatorCount() = 1

    override fun getIndexOfCreatorOrDefault(creatorId: String) = 0

    /**
     * Uses the index as a brief position, so it returns the creator of that brief, or null when
     * out of range.
     */
    override fun getCreatorAtIndex(index: Int): CreatorBriefCreatorInfoModel? {
        return playbackState?.getBriefs()?.getOrNull(index)?.creator
    }

    override fun hasMoreCreators() = false

    override fun getBriefsForCreator(creatorId: String) = playbackState?.getBriefs().orEmpty()

    /**
     * Returns an empty string when the index is past the brief list or no data has been set.
     */
    override fun creatorIdForIndex(index: Int) = playbackState?.getBriefs()?.getOrNull(index)?.creator?.id.orEmpty()

    override fun updateCurrentBriefForCreator(creatorId: String, briefId: String) {
        playbackState?.currentBriefId = briefId
    }

    override fun currentBriefIdForIndex(index: Int) = playbackState?.currentBriefId

    override fun setInitialData(initialBriefsList: List<CreatorBrief>) {
        // first() throws on an empty list. hasMore is false so nothing is treated as pending.
        playbackState = CreatorBriefsPlaybackState(creatorId = initialBriefsList.first().creator.id, currentBriefId = initialBriefsList.first().id, hasMore = false).apply {
            addBriefs(initialBriefsList)
        }
    }
}
