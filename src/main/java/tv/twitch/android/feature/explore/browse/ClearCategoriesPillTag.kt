/*
 * Clears the categories tag and then pushes a tracking event naming the Categories screen and the
 * active page session id as text.
 */
package tv.twitch.android.feature.explore.browse

import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.models.Explore
import tv.twitch.android.models.tags.Tag

internal fun ExploreBrowseFragment.clearCategoriesPillTag(itemTag: Tag) {
    categoriesViewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
    categoriesViewModel.pushEvent(
        event = SortAndFilterViewEvent.TrackBrowseSortFilterEvent(
            locationAndScreenName = Explore.Categories.name,
            pageSessionId = explorePageSessionViewModel.activePageSessionId.value.toString()
        )
    )
}
