/*
 * Clears the streams tag on its view model; no tracking event is pushed.
 */
package tv.twitch.android.feature.explore.browse

import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.models.tags.Tag

internal fun ExploreBrowseFragment.clearStreamsPillTag(itemTag: Tag) {
    streamsViewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
}
