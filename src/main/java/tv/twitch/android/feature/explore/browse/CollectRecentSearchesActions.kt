/*
 * Collects recent-search view actions and hands only NavigateToSearch actions to the fragment's
 * search navigation, ignoring every other action.
 */
package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.collectLatest
import tv.twitch.android.feature.explore.search.ExploreRecentSearchesViewModel

internal suspend inline fun ExploreBrowseFragment.collectRecentSearchesActions() {
    recentSearchesViewModel.viewActions.collectLatest { action ->
        if (action !is ExploreRecentSearchesViewModel.ViewAction.NavigateToSearch) {
            return@collectLatest
        }

        navigateToSearch(action)
    }
}
