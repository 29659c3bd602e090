/*
 * Builds one page of followed creators' briefs from the viewer briefs query. It pairs the parsed
 * briefs with the connection's paging flags and cursors.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.gql.BriefsForViewersQuery

class CreatorBriefsFollowedCreatorBriefsParser @Inject constructor(
    private val briefParser: CreatorBriefParser
) {

    private fun parseBriefsList(viewers: BriefsForViewersQuery.StoriesForViewers?): List<CreatorBrief> =
        viewers?.edges?.run {
            // Rejected stories are skipped, so a page may hold fewer briefs than edges. A null
            // connection or edge list gives an empty list.
            mapNotNull {
                briefParser.parseCreatorBrief(it.node.storyFragment)
            }
        } ?: emptyList()

    fun parseFollowedCreatorBriefs(data: BriefsForViewersQuery.Data): CreatorBriefsPage {
        val storiesForViewers = data.storiesForViewers
        return CreatorBriefsPage(
            briefsList = parseBriefsList(storiesForViewers),
            hasNextPage = storiesForViewers?.pageInfo?.hasNextPage ?: false,
            hasPreviousPage = storiesForViewers?.pageInfo?.hasPreviousPage ?: false,
            startCursor = storiesForViewers?.pageInfo?.startCursor,
            endCursor = storiesForViewers?.pageInfo?.endCursor
        )
    }
}
