/*
 * Collects the view model's actions and turns each tag-search navigation action into a
 * navigateToTagSearch call, passing its scope, tag and languages.
 */
package tv.twitch.android.feature.explore.category

import kotlinx.coroutines.flow.collectLatest

import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent

internal suspend fun ExploreCategoryFragment.handleActions(
    viewModel: BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>
) {
    // collectLatest cancels an unfinished handler when a newer action arrives, and this call
    // suspends until the flow ends or the caller is cancelled.
    viewModel.viewActions.collectLatest { viewAction ->
        when (viewAction) {
            is SortAndFilterViewAction.NavigateToTagSearch -> {
                navigateToTagSearch(
                    viewAction.tagScope,
                    viewModel,
                    viewAction.selectedTag,
                    viewAction.selectedLanguages
                )
            }
        }
    }
}
