package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.collectLatest

/**
 * Submits each recent-searches list from the view model to the adapter while collected.
 */
internal suspend fun ExploreBrowseFragment.collectRecentSearches() {
    recentSearchesViewModel.recentSearches.collectLatest { recentSearches ->
        adapter.submitList(recentSearches)
    }
}
