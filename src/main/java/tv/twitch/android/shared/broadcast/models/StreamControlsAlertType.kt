/*
 * A sealed set of stream-controls alerts, where only activity-feed events carry data, a filter
 * category id.
 */
package tv.twitch.android.shared.broadcast.models

sealed class StreamControlsAlertType {
    data class ActivityFeedEvent(val filterCategoryId: String) : StreamControlsAlertType()
    object ChatMessages : StreamControlsAlertType()
    object MutedMicWarning : StreamControlsAlertType()
}
