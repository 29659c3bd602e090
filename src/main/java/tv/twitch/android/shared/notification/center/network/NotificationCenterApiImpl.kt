/*
 * Fetches, marks and deletes a user's onsite notifications by sending GraphQL queries and
 * mutations through the injected GraphQlService. The callback-based methods pass a mapper lambda
 * that turns the response data into app models, and each notification node is converted by
 * OnsiteNotificationModelParser. The summary method returns an RxJava Single instead of taking a
 * callback. No state is kept between calls apart from the fixed capabilities list. Paging works
 * only if the caller passes back the cursor from the previous OnsiteNotificationResponse.
 */
package tv.twitch.android.shared.notification.center.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlEmptyCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationResponse
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationSummaryResponse
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi
import tv.twitch.gql.DeleteOnsiteNotificationMutation
import tv.twitch.gql.OnsiteNotificationsForUserQuery
import tv.twitch.gql.OnsiteNotificationsSummaryQuery
import tv.twitch.gql.ReadOnsiteNotificationMutation
import tv.twitch.gql.ViewedOnsiteNotificationMutation
import tv.twitch.gql.type.DeleteNotificationInput
import tv.twitch.gql.type.OnsiteNotificationsCapability
import tv.twitch.gql.type.ReadNotificationsInput

class NotificationCenterApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val onsiteNotificationModelParser: OnsiteNotificationModelParser
) : NotificationCenterApi {
    companion object {
        /**
         * The same list is sent unchanged with both the list query and the summary query.
         */
        private val capabilities = listOf(
            OnsiteNotificationsCapability.HOMEPAGE,
            OnsiteNotificationsCapability.CHANNEL_PAGE,
            OnsiteNotificationsCapability.NOTIFICATION_SETTINGS_PAGE,
            OnsiteNotificationsCapability.BROADCASTER_DASHBOARD,
            OnsiteNotificationsCapability.BROWSE_GAME,
            OnsiteNotificationsCapability.EXTERNAL_LINK,
            OnsiteNotificationsCapability.GUEST_STAR,
            OnsiteNotificationsCapability.STORY_STANDALONE
        )
    }

    /**
     * The mapper discards the response data and yields Unit, so the callback gets no payload.
     */
    override fun deleteNotification(notificationId: String, callback: GraphQlCallback<in Unit>) {
        graphQlService.mutate(
            DeleteOnsiteNotificationMutation(input = DeleteNotificationInput(id = notificationId)),
            callback,
            { })
    }

    override fun getNotifications(
        userId: String,
        cursor: String?,
        numberNotifications: Int?,
        locale: String?,
        callback: GraphQlCallback<in OnsiteNotificationResponse>
    ) {
        // Only user and capabilities are always sent. A null limit, cursor or locale becomes
        // Optional.Absent, so that argument is left out of the request.
        graphQlService.query(
            OnsiteNotificationsForUserQuery(
                user = Optional.Present(userId),
                limit = Optional.presentIfNotNull(numberNotifications),
                cursor = Optional.presentIfNotNull(cursor), // field name created is lastSeenAt even though it's actually for pagination
                language = Optional.presentIfNotNull(locale),
                capabilities = Optional.Present(capabilities)
            ),
            callback,
            { data ->
                var hasUnread = false
                // A null user, notifications or edges gives an empty list. The map also sets
                // hasUnread as a side effect, so one unread node among three makes
                // hasUnreadNotifications true.
                val notificationsList = data.user?.notifications?.edges?.map {
                    if (!it.node.onsiteNotificationFragment.isRead) hasUnread = true
                    onsiteNotificationModelParser.parseOnsiteNotificationModel(
                        it.node.onsiteNotificationFragment
                    )
                }.orEmpty()
                // The last edge's cursor is the value to pass as cursor for the next page. With no
                // edges it is null.
                OnsiteNotificationResponse(
                    cursor = data.user?.notifications?.edges?.lastOrNull()?.cursor,
                    notifications = notificationsList,
                    hasUnreadNotifications = hasUnread
                )
            }
        )
    }

    /**
     * The mapper only ever builds Success. A missing user or summary gives lastSeenAt null and
     * unseenViewCount 0, not Error.
     */
    override fun getNotificationsSummary(userId: String): Single<OnsiteNotificationSummaryResponse> {
        return graphQlService.singleForQuery(
            OnsiteNotificationsSummaryQuery(
                user = Optional.Present(userId),
                capabilities = Optional.Present(capabilities)
            ),
            { data ->
                OnsiteNotificationSummaryResponse.Success(
                    lastSeenAt = data.user?.notifications?.summary?.lastSeenAt,
                    unseenViewCount = data.user?.notifications?.summary?.unseenCount ?: 0
                )
            })
    }

    /**
     * The callback receives the count reported by readNotifications, or null when that field is
     * absent.
     */
    override fun markNotificationsRead(notificationIds: List<String>, callback: GraphQlCallback<in Int?>) {
        graphQlService.mutate(
            ReadOnsiteNotificationMutation(input = ReadNotificationsInput(ids = notificationIds)),
            callback,
            { data -> data.readNotifications?.count }
        )
    }

    /**
     * Sends no input and discards the result through GraphQlEmptyCallback, so the caller gets no
     * success or failure signal.
     */
    override fun markNotificationsViewed() {
        graphQlService.mutate(
            ViewedOnsiteNotificationMutation(),
            GraphQlEmptyCallback(),
            { })
    }
}
