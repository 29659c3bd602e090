/*
 * Bundles the browse content type with the categories and streams sort-and-filter states into one
 * Triple, in argument order.
 */
package tv.twitch.android.feature.explore.browse

import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState

internal suspend fun browseSortAndFilterTriple(
    contentType: BrowseContentType,
    categoriesState: SortAndFilterState,
    streamsState: SortAndFilterState
): Triple<BrowseContentType, SortAndFilterState, SortAndFilterState> =
    Triple(
        contentType,
        categoriesState,
        streamsState
    )
