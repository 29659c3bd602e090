/*
 * Collects sort-and-filter view actions and opens tag search only for NavigateToTagSearch, passing
 * along the action's tag scope, selected tag and selected languages together with the same view
 * model.
 */
package tv.twitch.android.feature.explore.browse

import kotlinx.coroutines.flow.collectLatest
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent

internal suspend inline fun ExploreBrowseFragment.collectViewActions(
    viewModel: BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>,
) {
    // With collectLatest, a handler that is still suspended when a newer action arrives is
    // cancelled.
    viewModel.viewActions.collectLatest { action ->
        if (action !is SortAndFilterViewAction.NavigateToTagSearch) {
            return@collectLatest
        }

        navigateToTagSearch(
            tagScope = action.tagScope,
            viewModel = viewModel,
            selectedTag = action.selectedTag,
            selectedLanguages = action.selectedLanguages
        )
    }
}
