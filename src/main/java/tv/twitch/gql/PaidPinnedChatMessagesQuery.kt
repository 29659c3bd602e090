package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PaidPinnedChatMessagesQuery_ResponseAdapter
import tv.twitch.gql.adapter.PaidPinnedChatMessagesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.selections.PaidPinnedChatMessagesQuerySelections
import tv.twitch.gql.type.PaidPinnedChatLevel
import tv.twitch.gql.type.PinnedChatMessageType

@Suppress("NAME_SHADOWING", "DEPRECATION")
data class PaidPinnedChatMessagesQuery(
    val channelID: String,
) : Query<PaidPinnedChatMessagesQuery.Data> {
    /**
     * The server can match this hash against a stored copy of OPERATION_DOCUMENT, so both must
     * change together or the request is rejected or resolves to a different query.
     */
    override fun id(): String = "c973d4dd868d67f8cd176cc559f2f581562bfbfc9b773acf04cedaf4442ef906"

    override fun name(): String = "PaidPinnedChatMessages"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = PaidPinnedChatMessagesQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PaidPinnedChatMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(PaidPinnedChatMessagesQuerySelections.__root)
    .build()

    /**
     * A null channel means the ID did not resolve; an empty edge list means nothing is pinned.
     */
    data class Data(
        val channel: Channel?,
    ) : Query.Data

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query PaidPinnedChatMessages(\$channelID: ID!) { channel(id: \$channelID) { pinnedChatMessages(messageType: PAID) { edges { node { id pinnedMessage { __typename ...ChatMessageContent ...ChatMessageSender } paidAmount paidCurrency paidExponent paidLevel isPaidSystemMessage startsAt endsAt type } } } } }  fragment ChatMessageContent on Message { id content { text fragments { content { __typename ... on User { userID: id } ... on Emote { emoteID: id } ... on CheermoteToken { bitsAmount prefix } } text } } }  fragment ChatMessageSender on Message { sender { id chatColor login displayName displayBadges(channelID: ${'$'}channelID) { setID version } } }"
    }

    data class Channel(
        val pinnedChatMessages: PinnedChatMessages?,
    )

    data class PinnedChatMessages(
        val edges: List<Edge?>,
    )

    data class Edge(
        val node: Node?,
    )

    /**
     * paidAmount is in minor units scaled by paidExponent: an amount of 500 with exponent 2 means
     * 5.00 in paidCurrency. Any of the three may be null, so check all before formatting.
     */
    data class Node(
        val id: String,
        val pinnedMessage: PinnedMessage?,
        val paidAmount: Int?,
        val paidCurrency: String?,
        val paidExponent: Int?,
        val paidLevel: PaidPinnedChatLevel?,
        val isPaidSystemMessage: Boolean,
        val startsAt: String,
        val endsAt: String?,
        val type: PinnedChatMessageType?,
    )

    /**
     * Both fragment objects are always present even though they are spread on Message, so
     * __typename tells which concrete message type was returned.
     */
    data class PinnedMessage(
        val __typename: String,
        val chatMessageContent: ChatMessageContent,
        val chatMessageSender: ChatMessageSender,
    )
}
