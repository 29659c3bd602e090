/*
 * Takes the tags and languages chosen in tag search and replays them as sort-and-filter events on
 * the view model. The events are always pushed in the same order: first the tag change, then the
 * languages, then a browse-tracking event.
 */
package tv.twitch.android.feature.explore.browse

import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.models.Explore
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.Tag

internal class TagSearchResultsCallback(
    private val viewModel: BaseViewModel<SortAndFilterViewEvent, *>,
    private val tagScope: TagScope,
    private val fragment: ExploreBrowseFragment,
) : (List<Tag>, List<LanguageModel>) -> Unit {
    override fun invoke(
        tags: List<Tag>,
        languages: List<LanguageModel>,
    ) {
        // An empty list clears the tag; otherwise only the first tag is selected, so a result of
        // [a, b] selects a and ignores b.
        when (tags.isEmpty()) {
            true -> viewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
            false -> tags.firstOrNull()?.let {
                viewModel.pushEvent(SortAndFilterViewEvent.TagSelected(it))
            }
        }

        viewModel.pushEvent(SortAndFilterViewEvent.LanguagesSelected(languages))

        // Every scope other than LIVE_CHANNELS is tracked as categories.
        val inputType = if (tagScope == TagScope.LIVE_CHANNELS) {
            Explore.LiveChannels.name
        } else {
            Explore.Categories.name
        }
        viewModel.pushEvent(
            SortAndFilterViewEvent.TrackBrowseSortFilterEvent(
                inputType,
                fragment.explorePageSessionViewModel.activePageSessionId.value.toString()
            )
        )
    }
}
