package tv.twitch.android.feature.explore.sortandfilter

import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod

sealed class SortAndFilterViewEvent {
    /**
     * The user picked languages from the language filter, given as language models.
     */
    data class LanguagesSelected(val languageTagsSelected: List<LanguageModel>) :
        SortAndFilterViewEvent()

    /**
     * The chosen tag filter was removed.
     */
    object TagCleared : SortAndFilterViewEvent()
    data class TagSelected(val tag: Tag) : SortAndFilterViewEvent()

    /**
     * Tag search returned a single optional tag plus language selections, both expressed as tags.
     */
    data class TagsUpdated(
        val selectedTag: Tag?,
        val languageTagsSelected: List<Tag>,
    ) : SortAndFilterViewEvent()

    /**
     * The filter-by-tag entry was tapped and tag search should open.
     */
    object FilterByTagClicked : SortAndFilterViewEvent()
    data class SortSelected(val sort: BrowseSortMethod) : SortAndFilterViewEvent()

    /**
     * Analytics event sent right after a sort choice, carrying where it happened and the page
     * session.
     */
    data class TrackBrowseSortFilterEvent(
        val locationAndScreenName: String,
        val pageSessionId: String,
    ) : SortAndFilterViewEvent()
}
