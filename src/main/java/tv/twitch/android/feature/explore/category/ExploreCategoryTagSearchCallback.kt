/*
 * Handles tag-search results by turning the chosen tags and languages into sort-and-filter events
 * on the view model, then pushing a tracking event tied to the fragment's active page session.
 */
package tv.twitch.android.feature.explore.category

import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.models.Explore
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.Tag

internal class ExploreCategoryTagSearchCallback(
    private val viewModel: BaseViewModel<SortAndFilterViewEvent, *>,
    private val fragment: ExploreCategoryFragment
) : (List<Tag>, List<LanguageModel>) -> Unit {

    override fun invoke(tags: List<Tag>, languages: List<LanguageModel>) {
        // An empty list clears the tag, and otherwise only the first tag is selected, so [a, b]
        // selects a.
        if (tags.isEmpty()) {
            viewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
        } else {
            tags.firstOrNull()?.let { tag ->
                viewModel.pushEvent(SortAndFilterViewEvent.TagSelected(tag))
            }
        }
        // Languages are pushed on every call, even when the list is empty.
        viewModel.pushEvent(SortAndFilterViewEvent.LanguagesSelected(languages))
        viewModel.pushEvent(
            SortAndFilterViewEvent.TrackBrowseSortFilterEvent(
                Explore.CategoryLiveChannels.name,
                fragment.explorePageSessionViewModel.activePageSessionId.value.toString()
            )
        )
    }
}
