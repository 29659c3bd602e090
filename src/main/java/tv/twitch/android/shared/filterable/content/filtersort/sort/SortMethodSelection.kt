package tv.twitch.android.shared.filterable.content.filtersort.sort

import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod

/**
 * The sort method applied to the content.
 */
data class SortMethodSelection(val sortMethod: FilterableContentSortMethod)
