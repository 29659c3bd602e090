/*
 * Fetches pinned chat by running one GraphQL query per kind through GraphQlService.singleForQuery.
 * Each query is built from the channel id. Its response data is handed, together with that same
 * channel id, to the matching PinnedChatMessageGqlParser method. The Single that comes back
 * carries the parsed UI models. All three calls pass the same trailing true argument.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.gql

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.util.Optional
import tv.twitch.gql.CreatorPinnedChatMessageQuery
import tv.twitch.gql.PaidPinnedChatMessagesQuery
import tv.twitch.gql.PinnedCheerChatMessagesQuery

class PinnedChatMessageApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val gqlParser: PinnedChatMessageGqlParser
) : PinnedChatMessageApi {
    /**
     * The channel id is captured twice, once in the query and once in the parser lambda, because
     * the parser needs it for badge lookup and author parsing. The response does not hand it back.
     */
    override fun getCreatorPinnedMessage(channelId: String): Single<Optional<CreatorPinnedChatUiModel>> =
        gqlService.singleForQuery(
            CreatorPinnedChatMessageQuery(channelId),
            { gqlParser.parseCreatorPinnedMessageResponse(it, channelId) },
            true
        )

    override fun getPaidPinnedMessages(channelId: String): Single<List<PaidPinnedChatUiModel>> =
        gqlService.singleForQuery(
            PaidPinnedChatMessagesQuery(channelId),
            { gqlParser.parsePaidPinnedChatMessagesResponse(it, channelId) },
            true
        )

    override fun getPinnedCheerMessages(channelId: String): Single<List<PaidPinnedChatUiModel>> =
        gqlService.singleForQuery(
            PinnedCheerChatMessagesQuery(channelId),
            { gqlParser.parsePinnedCheerChatMessagesResponse(it, channelId) },
            true
        )
}
