/*
 * Turns each set of viewed recent-search positions into an impression-tracking event on the
 * recent-searches view model, labelled with the current explore content type's tracking string.
 */
package tv.twitch.android.feature.explore.browse

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.android.feature.explore.search.ExploreRecentSearchesViewModel

internal class RecentSearchImpressionCollector(
    private val fragment: ExploreBrowseFragment,
) : FlowCollector<Set<Int>> {
    override suspend fun emit(value: Set<Int>) {
        // Position sets that arrive while the recent-searches view is invisible or gone are
        // dropped rather than tracked.
        if (fragment.binding.recentSearches.visibility == View.VISIBLE) {
            fragment.recentSearchesViewModel.pushEvent(
                ExploreRecentSearchesViewModel.ViewEvent.TrackImpressionEvents(
                    fragment.contentTypeViewModel.exploreContentType.value.trackingString,
                    value
                )
            )
        }
    }
}
