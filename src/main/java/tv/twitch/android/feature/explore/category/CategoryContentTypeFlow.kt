/*
 * Narrows an ExploreContentType flow to its CategoryContentType values by wrapping each downstream
 * collector in a filtering one.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.android.feature.explore.ExploreContentType

// Emits only the upstream values that are CategoryContentType.
internal class CategoryContentTypeFlow(private val upstream: Flow<ExploreContentType>) :
    Flow<CategoryContentType> {
    /**
     * Upstream exceptions and cancellation reach the caller unchanged, since nothing here catches
     * them.
     */
    override suspend fun collect(collector: FlowCollector<CategoryContentType>) =
        upstream.collect(
            CategoryContentTypeCollector(
                collector
            )
        )
}
