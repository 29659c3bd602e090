package tv.twitch.android.shared.notification.center.pub

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationResponse
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationSummaryResponse

/**
 * Notification center calls: the list is fetched with a cursor, a page size and a locale, and writes
 * report back through callbacks.
 */
interface NotificationCenterApi {
    fun getNotifications(userId: String, cursor: String?, numberNotifications: Int?, locale: String?, callback: GraphQlCallback<in OnsiteNotificationResponse>)
    fun getNotificationsSummary(userId: String): Single<OnsiteNotificationSummaryResponse>
    fun markNotificationsViewed()
    /**
     * The callback receives an Int result.
     */
    fun markNotificationsRead(notificationIds: List<String>, callback: GraphQlCallback<in Int?>)
    fun deleteNotification(notificationId: String, callback: GraphQlCallback<in Unit>)
}
