/*
 * Builds one page of the logged-in creator's own briefs from the creator briefs query. It joins
 * the parsed briefs with the paging flags and cursors from page info.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.gql.BriefsForCreatorQuery

class CreatorBriefsLoggedInCreatorBriefsParser @Inject constructor(
    private val briefParser: CreatorBriefParser
) {
    private fun parseBriefsList(creator: BriefsForCreatorQuery.StoriesForCreator?): List<CreatorBrief> =
        creator?.edges?.run {
            // Each edge's story fragment goes through CreatorBriefParser and null results are
            // dropped. A missing connection or edge list returns an empty list.
            mapNotNull {
                briefParser.parseCreatorBrief(it.node.storyFragment)
            }
        } ?: emptyList()

    fun parseLoggedInCreatorBriefs(data: BriefsForCreatorQuery.Data): CreatorBriefsPage {
        val storiesForCreator = data.storiesForCreator
        return CreatorBriefsPage(
            briefsList = parseBriefsList(storiesForCreator),
            hasNextPage = storiesForCreator?.pageInfo?.hasNextPage ?: false,
            hasPreviousPage = storiesForCreator?.pageInfo?.hasPreviousPage ?: false,
            startCursor = storiesForCreator?.pageInfo?.startCursor,
            endCursor = storiesForCreator?.pageInfo?.endCursor
        )
    }
}
