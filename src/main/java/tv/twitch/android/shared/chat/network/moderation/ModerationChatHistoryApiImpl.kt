/*
 * Fetches recent moderator chat-log entries for a channel through GraphQlService and parses them
 * with ChatHistoryParser into a Single list.
 */
package tv.twitch.android.shared.chat.network.moderation

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ModerationChatHistoryApi
import tv.twitch.android.shared.chat.pub.model.messages.ChatHistoryMessage
import tv.twitch.gql.UserModChatLogsQuery

class ModerationChatHistoryApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val chatHistoryParser: ChatHistoryParser,
) : ModerationChatHistoryApi {

    override fun getUsersLastChatMessages(channelID: String): Single<List<ChatHistoryMessage>> {
        return graphQlService.singleForQuery(
            UserModChatLogsQuery(
                channelID = channelID,
                count = 5
            ),
            chatHistoryParser::parseUserChatHistoryResponse
        )
    }

    companion object
}
