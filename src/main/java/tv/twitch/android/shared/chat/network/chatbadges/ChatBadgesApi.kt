/*
 * Fetches channel or global chat badges over GraphQL and passes the response data to
 * ChatBadgeParser, producing a Single map from badge key to image URL.
 */
package tv.twitch.android.shared.chat.network.chatbadges

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.IChatBadgesApi
import tv.twitch.android.shared.chat.pub.model.BadgeKey
import tv.twitch.gql.BroadcastBadgesQuery
import tv.twitch.gql.GlobalBadgesQuery
import javax.inject.Inject

class ChatBadgesApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val chatBadgeParser: ChatBadgeParser
) : IChatBadgesApi {
    override fun getChannelBadges(channelId: String): Single<Map<BadgeKey, String>> {
        val query = BroadcastBadgesQuery(channelId)
        return gqlService.singleForQuery(query, transformer = { data ->
            chatBadgeParser.parseChannelBadges(data.user?.broadcastBadges)
        })
    }

    override fun getGlobalBadges(): Single<Map<BadgeKey, String>> {
        // Global badges need no channel, so the query is built with no arguments.
        val query = GlobalBadgesQuery()
        return gqlService.singleForQuery(query, transformer = { data ->
            chatBadgeParser.parseGlobalBadges(data.badges)
        })
    }
}
