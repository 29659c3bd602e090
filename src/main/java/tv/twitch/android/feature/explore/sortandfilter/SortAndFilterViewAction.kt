/*
 * Describes navigation requests that the sort and filter flow asks its view to carry out.
 */
package tv.twitch.android.feature.explore.sortandfilter

import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.Tag

sealed class SortAndFilterViewAction {
    data class NavigateToTagSearch(
        val tagScope: TagScope,
        val selectedTag: List<Tag>,
        val selectedLanguages: List<Tag>,
    ) : SortAndFilterViewAction()
}
