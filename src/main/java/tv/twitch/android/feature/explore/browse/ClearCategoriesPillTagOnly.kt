/*
 * Clears the categories tag on its view model without pushing any tracking event.
 */
package tv.twitch.android.feature.explore.browse

import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.models.tags.Tag

internal fun ExploreBrowseFragment.clearCategoriesPillTagOnly(itemTag: Tag) {
    categoriesViewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
}
