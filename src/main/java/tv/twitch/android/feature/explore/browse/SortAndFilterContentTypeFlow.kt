/*
 * Narrows an untyped upstream flow to Flow<BrowseContentType>. It collects through
 * SortAndFilterContentTypeCollector, so non-matching items never reach the collector.
 */
package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortAndFilterContentTypeFlow(
    private val upstream: Flow<*>
) : Flow<BrowseContentType> {
    override suspend fun collect(collector: FlowCollector<BrowseContentType>) {
        upstream.collect(
            SortAndFilterContentTypeCollector(collector)
        )
    }
}
