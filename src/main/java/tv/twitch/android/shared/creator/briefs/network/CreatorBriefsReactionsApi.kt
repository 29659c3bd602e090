/*
 * Fills reaction data into already loaded creator briefs by asking ReactionsApi about STORY
 * content for every brief id in a list, a briefs page or a previews page. Each public method
 * gathers the ids, makes one request, then writes the returned values onto the same brief objects
 * and emits the same list or page instance. Current reactions and aggregate counts set different
 * fields, so both calls can be made on the same briefs in either order.
 */
package tv.twitch.android.shared.creator.briefs.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreviewsPage
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.android.shared.creator.reactions.network.AggregateReactionsCountModel
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsApi
import tv.twitch.gql.type.ReactionsContentType

class CreatorBriefsReactionsApi @Inject constructor(
    private val reactionsApi: ReactionsApi
) {
    private fun getCurrentReactionsByIdsForStory(ids: List<String>): Single<HashMap<String, ReactionModel?>> {
        return reactionsApi.getCurrentReactionsByIds(ReactionsContentType.STORY, ids)
    }
    private fun getAggregateReactionCountsByIdsForStory(ids: List<String>): Single<LinkedHashMap<String, AggregateReactionsCountModel>> {
        return reactionsApi.getAggregateReactionCountsByIds(ReactionsContentType.STORY, ids)
    }

    /**
     * Mutates each brief in place; a brief whose id is absent from the map gets null, which
     * overwrites any reaction it held before, and duplicate ids receive the same value.
     */
    private fun mapReactionsToBriefs(briefs: List<CreatorBrief>, reactions: HashMap<String, ReactionModel?>): List<CreatorBrief> {
        briefs.forEach { it.reaction = reactions[it.id] }
        return briefs
    }

    /**
     * A LinkedHashMap from the aggregate request is accepted here as a HashMap; the lookup is by
     * id, so the map's ordering plays no part.
     */
    private fun mapAggregateReactionsToBriefs(briefs: List<CreatorBrief>, reactions: HashMap<String, AggregateReactionsCountModel>): List<CreatorBrief> {
        briefs.forEach { it.aggregateReactionCounts = reactions[it.id] }
        return briefs
    }

    private fun mapAggregateReactionsToBriefsPage(briefs: CreatorBriefsPage, reactions: HashMap<String, AggregateReactionsCountModel>): CreatorBriefsPage {
        briefs.briefsList.forEach {
            it.aggregateReactionCounts = reactions[it.id]
        }
        return briefs
    }

    private fun mapReactionsToBriefsPage(briefs: CreatorBriefsPage, reactions: HashMap<String, ReactionModel?>): CreatorBriefsPage {
        briefs.briefsList.forEach { it.reaction = reactions[it.id] }
        return briefs
    }

    /**
     * Preview pages nest the brief, so both the id lookup and the write go through previewBrief.
     */
    private fun mapReactionsToBriefsPage(page: CreatorBriefPreviewsPage, reactions: HashMap<String, ReactionModel?>): CreatorBriefPreviewsPage {
        page.previewsList.forEach { it.previewBrief.reaction = reactions[it.previewBrief.id] }
        return page
    }

    /**
     * Example: a page with briefs a and b and a response {a: r} ends with a.reaction = r and
     * b.reaction = null, and the emitted value is the page that was passed in.
     */
    fun addReactions(creatorBriefsPage: CreatorBriefsPage): Single<CreatorBriefsPage> {
        val ids = creatorBriefsPage.briefsList.map { it.id }

        // The mapping runs only after the request succeeds; an error from the request reaches the
        // subscriber and leaves the briefs unchanged.
        return getCurrentReactionsByIdsForStory(ids)
            .map { reactions ->
                mapReactionsToBriefsPage(creatorBriefsPage, reactions)
            }
    }

    fun addReactions(creatorBriefsPage: CreatorBriefPreviewsPage): Single<CreatorBriefPreviewsPage> {
        val ids = creatorBriefsPage.previewsList.map { it.previewBrief.id }

        return getCurrentReactionsByIdsForStory(ids)
            .map { reactions -> mapReactionsToBriefsPage(creatorBriefsPage, reactions)
            }
    }

    fun addReactions(briefsList: List<CreatorBrief>): Single<List<CreatorBrief>> {
        val ids = briefsList.map { it.id }

        return getCurrentReactionsByIdsForStory(ids)
            .map { reactions ->
                mapReactionsToBriefs(briefsList, reactions)
            }
    }

    /**
     * Same flow as addReactions, but it writes aggregateReactionCounts and leaves reaction
     * untouched.
     */
    fun addAggregateReactionCounts(briefsList: List<CreatorBrief>): Single<List<CreatorBrief>> {
        val ids = briefsList.map { it.id }

        return getAggregateReactionCountsByIdsForStory(ids)
            .map { reactions ->
                mapAggregateReactionsToBriefs(briefsList, reactions)
            }
    }

    fun addAggregateReactionCounts(creatorBriefsPage: CreatorBriefsPage): Single<CreatorBriefsPage> {
        val ids = creatorBriefsPage.briefsList.map { it.id }

        return getAggregateReactionCountsByIdsForStory(ids)
            .map { reactions ->
                mapAggregateReactionsToBriefsPage(creatorBriefsPage, reactions)
            }
    }
}
