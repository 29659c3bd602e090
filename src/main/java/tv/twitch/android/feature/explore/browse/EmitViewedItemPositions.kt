/*
 * Relays every set of viewed item positions from the recent-searches view model into the given
 * collector until that flow completes.
 */
package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun ExploreBrowseFragment.emitViewedItemPositions(
    collector: FlowCollector<Set<Int>>,
    title: String?,
) {
    collector.emitAll(recentSearchesViewModel.viewedItemPositions)
}
