/*
 * Fetches the signed-in user's notification settings through a GraphQL query and turns the
 * returned data into a UserNotificationSettingsQueryResponse with the injected parser. The work is
 * deferred into a Single that the caller subscribes to.
 */
package tv.twitch.android.shared.notifications.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.notifications.pub.NotificationSettingsApi
import tv.twitch.android.shared.notifications.pub.UserNotificationSettingsQueryResponse
import tv.twitch.gql.UserNotificationSettingsQuery

class NotificationSettingsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val parser: UserNotificationSettingsQueryResponseParser,
    private val twitchAccountManager: TwitchAccountManager
) : NotificationSettingsApi {
    override fun getNotificationSettings(): Single<UserNotificationSettingsQueryResponse> {
        // The query is scoped to the current account's user id, converted to a string and always
        // wrapped as a present optional.
        val query = UserNotificationSettingsQuery(user = Optional.Present(twitchAccountManager.getUserId().toString()))
        return graphQlService.singleForQuery(query = query, parser::parseUserNotificationSettingsQueryResponse)
    }
}
