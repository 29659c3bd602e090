/*
 * Defines a GraphQL query that takes a channel ID and fetches that channel's pinned chat messages
 * of type CHEER, along with the classes its response is read into. The Apollo runtime calls
 * serializeVariables to write channelID, sends the document or its identifier, and then decodes
 * the JSON with the response adapter. The decoded result runs down the chain Data, Channel,
 * PinnedChatMessages, Edge, Node and PinnedMessage. Each nullable property can be null in the
 * response, so a missing channel gives Data(channel = null).
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PinnedCheerChatMessagesQuery_ResponseAdapter
import tv.twitch.gql.adapter.PinnedCheerChatMessagesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.selections.PinnedCheerChatMessagesQuerySelections
import tv.twitch.gql.type.PaidPinnedChatLevel
import tv.twitch.gql.type.PinnedChatMessageType

/**
 * channelID is the only variable. The document uses it twice: in channel(id:) and in
 * displayBadges(channelID:).
 */
data class PinnedCheerChatMessagesQuery(
  val channelID: String,
) : Query<PinnedCheerChatMessagesQuery.Data> {
  /**
   * Fixed operation identifier that the runtime can send in place of the full document text.
   */
  override fun id(): String = "567858a9fba1af0f7b4b9c0c1608842478955489d0fdf9144c109dc79602cb75"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "PinnedCheerChatMessages"

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = PinnedCheerChatMessagesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(PinnedCheerChatMessagesQuerySelections.__root)
    .build()

  /**
   * Delegates to the generated variables adapter, which writes channelID from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinnedCheerChatMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val channel: Channel?,
  ) : Query.Data

  data class Channel(
    val pinnedChatMessages: PinnedChatMessages?,
  )

  /**
   * edges is never null but can be empty when nothing is pinned. Each node inside it can still be
   * null.
   */
  data class PinnedChatMessages(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val id: String,
    val pinnedMessage: PinnedMessage?,
    val startsAt: String,
    val updatedAt: String,
    val endsAt: String?,
    val type: PinnedChatMessageType?,
    val paidLevel: PaidPinnedChatLevel?,
    val bitsAmount: Int?,
  )

  /**
   * The __typename value and the two fragment objects come from the fragment spreads on Message.
   * Their types are imported from GuestStarUserDetailsFragmentImpl_ResponseAdapter.
   */
  data class PinnedMessage(
    val __typename: String,
    val chatMessageContent: ChatMessageContent,
    val chatMessageSender: ChatMessageSender,
  )

  companion object {
    /**
     * The getter builds the string again on every read. The ${'$'} sequence inserts a literal
     * dollar sign so Kotlin does not treat it as a template. The CHEER filter is fixed inside the
     * text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PinnedCheerChatMessages(${'$'}channelID: ID!) { channel(id: ${'$'}channelID) { pinnedChatMessages(messageType: CHEER) { edges { node { id pinnedMessage { __typename ...ChatMessageContent ...ChatMessageSender } startsAt updatedAt endsAt type paidLevel bitsAmount } } } } }  fragment ChatMessageContent on Message { id content { text fragments { content { __typename ... on User { userID: id } ... on Emote { emoteID: id } ... on CheermoteToken { bitsAmount prefix } } text } } }  fragment ChatMessageSender on Message { sender { id chatColor login displayName displayBadges(channelID: ${'$'}channelID) { setID version } } }"
  }
}
