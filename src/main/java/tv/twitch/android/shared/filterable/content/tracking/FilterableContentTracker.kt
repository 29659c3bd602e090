/*
 * Reports browse-screen interactions for one screen through two channels: back taps and
 * content-tab switches go to the page-view tracker as UI interactions, while sort/filter apply and
 * sort view go to the analytics tracker as named events with property maps. The screen name is
 * fixed when the tracker is built through the assisted factory. It appears in the back-button,
 * tab-change and sort-apply events, either as the first uiInteraction argument or as the prefix of
 * the location property. The class keeps no state beyond its constructor values, so its methods
 * can be called in any order.
 */
package tv.twitch.android.shared.filterable.content.tracking

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.getTrackingString
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.tags.filterFreeformTags
import tv.twitch.android.shared.tags.filterGraffitiTags

class FilterableContentTracker @AssistedInject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    @Assisted private val screenName: String
) {

    fun trackBackButtonTapped(contentType: String) {
        pageViewTracker.uiInteraction(
            screenName,
            "tap",
            contentType,
            "back_button"
        )
    }

    fun trackBrowseSortFilterApply(
        method: FilterableContentSortMethod?,
        gameName: String?,
        tagsFilterSet: List<Tag>,
        filterableContentType: FilterableContentType
    ) {
        // Content types other than Categories and Streams map to an empty string, so location ends
        // in a bare hash. For example, screenName "browse" gives "browse#live_channels" for
        // Streams and "browse#" for any other type.
        val contentTypeString = when (filterableContentType) {
            FilterableContentType.Categories -> "categories"
            FilterableContentType.Streams -> "live_channels"
            else -> ""
        }

        // The tag list is split into graffiti and freeform subsets, and each subset gets its own
        // tracking string. A null sort method sends a null sort_type rather than omitting the key.
        val eventProperties: MutableMap<String, Any?> = mutableMapOf(
            "sort_type" to method?.trackingSortType,
            "game_name" to gameName,
            "tag_filter_set" to tagsFilterSet.filterGraffitiTags().getTrackingString(),
            "freeform_tag_filter_set" to tagsFilterSet.filterFreeformTags().getTrackingString(),
            "location" to "$screenName#$contentTypeString"
        )

        analyticsTracker.trackEvent("browse_sort_filter", eventProperties)
    }

    fun trackBrowseSortView(tagsFilterSet: List<Tag>, gameName: String?) {
        // Unlike the apply event, this sends the whole tag list unsplit and carries no location,
        // so screenName never reaches this event.
        val eventProperties: MutableMap<String, Any?> = mutableMapOf(
            "tag_filter_set" to tagsFilterSet.getTrackingString(),
            "game_name" to gameName
        )
        analyticsTracker.trackEvent("browse_sort_view", eventProperties)
    }

    fun trackContentTabChanged(previousContentType: String, contentType: String, interactionType: String) {
        // The arguments are positional: interactionType fills the slot where the back-button call
        // passes "tap", and the new content type fills the slot where it passes "back_button".
        pageViewTracker.uiInteraction(
            screenName,
            interactionType,
            previousContentType,
            contentType
        )
    }

    companion object

    /**
     * Dagger supplies the two trackers, and the caller passes only the screen name at creation
     * time.
     */
    @AssistedFactory
    interface Factory {
        fun create(screenName: String): FilterableContentTracker
    }
}
