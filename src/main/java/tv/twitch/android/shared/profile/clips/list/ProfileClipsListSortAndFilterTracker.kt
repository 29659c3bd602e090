/*
 * Sends analytics for the clip sort sheet. Choosing a sort records a tap interaction on the page
 * view tracker and then a time-filter change on the featured clips tracker. The featured-only
 * toggle records only a toggle change. Both reporters receive the same channel_clips screen name.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.clips.list.FeaturedClipsTracker

private const val SCREEN_NAME = "channel_clips"
private const val SUBSCREEN_NAME = "profile_clips"
private const val SORT_BY_FILTER = "sortby_filter"

class ProfileClipsListSortAndFilterTracker @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pageViewTracker: PageViewTracker,
    private val featuredClipsTracker: FeaturedClipsTracker
) {
    /**
     * Read once at construction; if channelId is missing from the saved state, this throws, so the
     * tracker cannot be built without it.
     */
    private val channelId: Int = savedStateHandle.get<Int>("channelId")
        ?: throw IllegalArgumentException("${ProfileClipsListSortAndFilterTracker::class.java.simpleName}: Channel Id required")

    private fun trackOnSortSelected(sort: TopClipsSort) {
        pageViewTracker.uiInteraction(
            screenName = SCREEN_NAME,
            interactionType = "tap",
            subScreen = SUBSCREEN_NAME,
            itemName = SORT_BY_FILTER,
            cellDetail = sort.trackingString,
            cellIndex = sort.ordinal,
            targetUserId = channelId,
        )
    }

    private fun trackTimeFilterChanged(metaSort: String) {
        featuredClipsTracker.trackTimeFilterChange(channelId.toString(), metaSort, SCREEN_NAME)
    }

    fun trackOnSortOptionSelected(selectedSort: TopClipsSort) {
        trackOnSortSelected(selectedSort)
        trackTimeFilterChanged(selectedSort.trackingString)
    }

    fun trackToggleOnlyFeaturedClips(isEnabled: Boolean) {
        val metaState = if (isEnabled) "on" else "off"
        featuredClipsTracker.trackToggleChange(metaState, SCREEN_NAME)
    }
}
