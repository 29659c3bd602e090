/*
 * Fetches recent chat messages for a channel by running a chat-history GraphQL query through the
 * shared GraphQL service. The response data goes to ChatHistoryParser, which produces either a
 * success or an error result.
 */
package tv.twitch.android.shared.chat.network.history

import io.reactivex.Single
import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ChatHistoryApi
import tv.twitch.gql.ChatHistoryQuery

class ChatHistoryApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val chatHistoryParser: ChatHistoryParser
) : ChatHistoryApi {

    override fun fetchHistoryForChannel(channelId: String): Single<ChatHistoryApi.ChatHistoryFetchResult> {
        return graphQlService.singleForQuery(
            ChatHistoryQuery(channelId),
            chatHistoryParser::parseChatHistoryResponse,
            true,
            false
        )
    }
}
