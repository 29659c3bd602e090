/*
 * Binds the category header for each loaded state from the view model, wires curated-tag taps to
 * the categories explore destination, and updates the callout's visibility.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.routing.routers.NavTagManager

internal suspend fun ExploreCategoryFragment.setupCategoryHeader() {
    // Non-loaded states are skipped, and collectLatest drops a still-running bind when a newer
    // loaded state arrives.
    viewModel.stateFlow.filterIsInstance<ExploreCategoryViewModel.State.Loaded>().collectLatest { state ->
        viewDelegate?.bindGameModel(
            state.category,
            // Tapping a curated tag opens the category explore view filtered by that tag
            {
                navigator.navigateTo(
                    requireActivity(),
                    NavigationDestination.ViewerExplore(
                        FilterableContentType.Categories,
                        NavTagManager.getCurrentPath(),
                        it
                    ))
            }
        )
        // Runs after the header bind for every loaded category.
        djCategoryCalloutPresenter.toggleVisibilityForCategory(state.category)
    }
}
