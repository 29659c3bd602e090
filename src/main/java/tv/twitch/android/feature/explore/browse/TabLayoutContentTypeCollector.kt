/*
 * Filters emitted values: only BrowseContentType values reach downstream, and anything else,
 * including null, is silently dropped.
 */
package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.FlowCollector

class TabLayoutContentTypeCollector(
    private val downstream: FlowCollector<BrowseContentType>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BrowseContentType) {
            downstream.emit(value)
        }
    }
}
