/*
 * Adapts a CategoryContentType collector to accept any ExploreContentType, forwarding only
 * matching values.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.android.feature.explore.ExploreContentType

internal class CategoryContentTypeCollector(private val collector: FlowCollector<CategoryContentType>) :
    FlowCollector<ExploreContentType> {
    override suspend fun emit(value: ExploreContentType) {
        // Other subtypes are dropped silently, so an upstream emission may produce nothing
        // downstream.
        if (value is CategoryContentType) {
            collector.emit(value)
        }
    }
}
