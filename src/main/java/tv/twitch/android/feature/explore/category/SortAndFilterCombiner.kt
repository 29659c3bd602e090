/*
 * Joins the category type with both sort-and-filter states into one flow of triples.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tv.twitch.android.feature.explore.cliplist.ClipsSortAndFilterViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState

internal class SortAndFilterCombiner {
    suspend operator fun invoke(
        flow1: Flow<CategoryContentType>,
        flow2: Flow<SortAndFilterState>,
        flow3: Flow<ClipsSortAndFilterViewModel.State>
    ) =
        combine(flow1, flow2, flow3) { u, t, s -> Triple(u, t, s) }
}
