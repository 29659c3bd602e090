/*
 * Turns a batch-by-id query result into a list of briefs by passing each story fragment to
 * CreatorBriefParser.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.gql.BatchStoriesByIdQuery

class BatchStoriesByIdParser @Inject constructor(private val briefParser: CreatorBriefParser) {
    fun parseStories(data: BatchStoriesByIdQuery.Data): List<CreatorBrief> {
        val parsedBriefs = mutableListOf<CreatorBrief>()
        // The map result is discarded and work happens through add. Null results, null stories and
        // stories the parser rejects are skipped, so the list may be empty.
        data.batchStoriesByID?.result?.map {
            it.story?.storyFragment?.let { storyFragment ->
                briefParser.parseCreatorBrief(storyFragment)?.let { brief ->
                    parsedBriefs.add(brief)
                }
            }
        }
        return parsedBriefs.toList()
    }
}
