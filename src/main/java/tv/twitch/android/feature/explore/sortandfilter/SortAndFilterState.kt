/*
 * Holds the current sort and filter choices for the explore stream list, including which sorts can
 * be offered.
 */
package tv.twitch.android.feature.explore.sortandfilter

import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod

data class SortAndFilterState(
    val isDefaultState: Boolean,
    val availableSorts: Set<BrowseSortMethod>,
    val selectedSort: BrowseSortMethod,
    val selectedTag: Tag?,
    val selectedLanguageTags: List<LanguageModel>,
)
