/*
 * Builds a story-id to view-count map from a batch query, skipping null stories and counting null
 * views as zero.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import tv.twitch.gql.ViewsForStoryQuery
import javax.inject.Inject

class ViewsForStoryParser @Inject constructor() {

    fun parseViews(data: ViewsForStoryQuery.Data): Map<String, Int> {
        return data.batchStoriesByID?.result?.mapNotNull { result ->
            result.story?.let { Pair(it.id, it.views ?: 0) }
        }?.toMap() ?: emptyMap()
    }
}
