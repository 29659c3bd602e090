/*
 * Display options for the activity feed; a null `displayedItemsLimit` leaves the list uncapped.
 */
package tv.twitch.android.shared.activityfeed.ui

data class ActivityFeedConfiguration(
    val showOverflowMenu: Boolean,
    val showSeeMoreBelowButton: Boolean,
    val disableContentEdgeGradient: Boolean = false,
    val displayedItemsLimit: Int? = null
)
