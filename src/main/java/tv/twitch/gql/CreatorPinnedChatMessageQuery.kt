/*
 * Fetches the moderator-type pinned chat messages of one channel, keyed by channelID, as an Apollo
 * GraphQL query. Apollo reads the operation text, name and id from the companion constants, builds
 * the field tree from the generated selections, and writes channelID through the variables
 * adapter. The response adapter parses the JSON into nested data classes: Data, Channel,
 * PinnedChatMessages, Edge, then Node. Nullable properties follow the nullable fields in the
 * query, so a missing channel or missing pins leave null at that level.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.CreatorPinnedChatMessageQuery_ResponseAdapter
import tv.twitch.gql.adapter.CreatorPinnedChatMessageQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.selections.CreatorPinnedChatMessageQuerySelections
import tv.twitch.gql.type.PinnedChatMessageType

data class CreatorPinnedChatMessageQuery(
  val channelID: String,
) : Query<CreatorPinnedChatMessageQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(selections = CreatorPinnedChatMessageQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = CreatorPinnedChatMessageQuery_ResponseAdapter.Data.obj()

  /**
   * Delegates to the generated variables adapter, which writes this instance's channelID as
   * $channelID. The document uses the same variable in the channel lookup and in displayBadges
   * inside the ChatMessageSender fragment.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CreatorPinnedChatMessageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val channel: Channel?,
  ) : Query.Data

  data class Channel(
    val pinnedChatMessages: PinnedChatMessages?,
  )

  /**
   * The edges list itself is non-null, and it is empty when there are no pins, but each Edge.node
   * may still be null, so callers have to skip null nodes.
   */
  data class PinnedChatMessages(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * Times arrive as unparsed strings. A null endsAt is how the response shows a pin with no end
   * time.
   */
  data class Node(
    val id: String,
    val pinnedMessage: PinnedMessage?,
    val startsAt: String,
    val endsAt: String?,
    val updatedAt: String,
    val pinnedBy: PinnedBy?,
    val type: PinnedChatMessageType?,
  )

  /**
   * __typename is requested alongside the two fragment spreads. The fragment-typed fields use the
   * ChatMessageContent and ChatMessageSender classes from the imported fragment adapter.
   */
  data class PinnedMessage(
    val __typename: String,
    val sentAt: String,
    val chatMessageContent: ChatMessageContent,
    val chatMessageSender: ChatMessageSender,
  )

  data class PinnedBy(
    val id: String,
    val login: String,
    val displayName: String,
  )

  companion object {
    const val OPERATION_ID: String = "c2d6fb226d2d6ac8f7856a2469f8e4ea8886f3853a4ed780408c60a479abb79f"

    const val OPERATION_NAME: String = "CreatorPinnedChatMessage"

    /**
     * The text holds the operation followed by both fragment definitions, and it asks only for
     * messageType MOD. It has to stay in step with the selections and response adapter, or parsing
     * will not line up with what the server returns.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CreatorPinnedChatMessage(\$channelID: ID!) { channel(id: \$channelID) { pinnedChatMessages(messageType: MOD) { edges { node { id pinnedMessage { __typename ...ChatMessageContent sentAt ...ChatMessageSender } startsAt endsAt updatedAt pinnedBy { id login displayName } type } } } } }  fragment ChatMessageContent on Message { id content { text fragments { content { __typename ... on User { userID: id } ... on Emote { emoteID: id } ... on CheermoteToken { bitsAmount prefix } } text } } }  fragment ChatMessageSender on Message { sender { id chatColor login displayName displayBadges(channelID: \$channelID) { setID version } } }"
  }
}
