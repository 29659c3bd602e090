package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only CategoryContentType values pass. The cast is unchecked, so T should be CategoryContentType
 * or a supertype of it.
 */
@Suppress("UNCHECKED_CAST")
class ContentTypeFilterFlow<T>(private val upstream: Flow<Any>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect { event ->
        // just drop `event` if it is not a CategoryContentType
        if (event is CategoryContentType) collector.emit(event as T)
    }
}
