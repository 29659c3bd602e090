/*
 * Models a summary result as either Error or Success, where Success holds a nullable lastSeenAt
 * string and an unseenViewCount that defaults to 0.
 */
package tv.twitch.android.shared.notification.center.data

sealed class OnsiteNotificationSummaryResponse {
    object Error : OnsiteNotificationSummaryResponse()
    data class Success(
        val lastSeenAt: String? = null,
        val unseenViewCount: Int = 0
    ) : OnsiteNotificationSummaryResponse()
}
