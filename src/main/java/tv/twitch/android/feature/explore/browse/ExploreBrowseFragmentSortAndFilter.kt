package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu

/**
 * Combine the browse content type with the categories and streams sort and filter flows
 * and hand the latest combination to the menu handler.
 */
internal suspend fun ExploreBrowseFragment.setupSortAndFilterFlow(
    menu: StreamListSortAndFilterMenu
) {
    // The view model flow is untyped here, so it is narrowed before combining.
    val sortAndFilterContentTypeFlow = SortAndFilterContentTypeFlow(
        contentTypeViewModel.exploreContentType
    )
    // combine emits only after all three flows have emitted once; collectLatest cancels an
    // unfinished handler when a newer combination arrives.
    combine(
        sortAndFilterContentTypeFlow,
        categoriesViewModel.sortAndFilterFlow,
        streamsViewModel.sortAndFilterFlow,
        ::browseSortAndFilterTriple
    )
        .collectLatest(handleSortAndFilterUpdate(menu))
}
