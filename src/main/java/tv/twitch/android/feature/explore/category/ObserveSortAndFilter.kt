/*
 * Feeds the stream sort-and-filter menu from three view-model flows, merging them whenever any one
 * emits.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu

internal suspend fun ExploreCategoryFragment.observeSortAndFilter(
    streamSortAndFilterMenu: StreamListSortAndFilterMenu
) {
    // Nothing is emitted until every source has a value; collectLatest drops unfinished work for
    // stale values.
    combine(
        contentTypeViewModel.exploreContentType.filterIsInstance<CategoryContentType>(),
        streamsViewModel.sortAndFilterFlow,
        clipsViewModel.sortFlow,
        ::combineSortAndFilter
    ).collectLatest(sortAndFilterCollector(streamSortAndFilterMenu))
}
