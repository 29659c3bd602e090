/*
 * Describes a GraphQL query that, given a channel id, returns that channel and its recent chat
 * messages with their content, sender, badges and timestamps. The nested data classes mirror the
 * selection set of OPERATION_DOCUMENT, one class per object level. Apollo writes channelId through
 * serializeVariables, sends the document or the fixed id, and decodes the reply into Data through
 * adapter(). rootField binds the same selections to the root Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatHistoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatHistoryQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment
import tv.twitch.gql.selections.ChatHistoryQuerySelections

/**
 * Fetches the recent chat messages of a channel.
 */
data class ChatHistoryQuery(
  val channelId: String,
) : Query<ChatHistoryQuery.Data> {
  /**
   * channel is nullable, so an unknown channel id decodes to null rather than to an empty message
   * list.
   */
  data class Data(
    val channel: Channel?,
  ) : Query.Data

  data class Channel(
    val id: String,
    val recentChatMessages: List<RecentChatMessage>,
  )

  /**
   * sentAt and deletedAt stay as raw strings, not parsed times; sender and deletedAt may be null,
   * and senderBadges may contain null entries.
   */
  data class RecentChatMessage(
    val id: String,
    val content: Content,
    val sender: Sender?,
    val senderBadges: List<SenderBadge?>,
    val sentAt: String,
    val deletedAt: String?,
  )

  /**
   * __typename is kept beside the fragment because the document requests it next to the fragment
   * spread.
   */
  data class Content(
    val __typename: String,
    val chatMessageContentFragment: ChatMessageContentFragment,
  )

  data class Sender(
    val id: String,
    val login: String,
    val chatColor: String?,
    val displayName: String,
  )

  data class SenderBadge(
    val setID: String,
    val version: String,
    val id: String,
  )

  companion object {
    /**
     * The dollar-sign templates emit a literal $ so Kotlin does not interpolate $channelId, and
     * the getter rebuilds the string on each access; the trailing fragments are the ones
     * ChatMessageContentFragment depends on.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChatHistory(${'$'}channelId: ID!) { channel(id: ${'$'}channelId) { id recentChatMessages { id content { __typename ...ChatMessageContentFragment } sender { id login chatColor displayName } senderBadges { setID version id } sentAt deletedAt } } }  fragment ChatHistoryCheermoteFragment on CheermoteToken { bitsAmount prefix }  fragment ChatHistoryChatEmoteFragment on Emote { id token }  fragment ChatHistoryMentionFragment on User { login }  fragment ChatMessageParticle on MessageFragment { text content { __typename ... on CheermoteToken { __typename ...ChatHistoryCheermoteFragment } ... on Emote { __typename ...ChatHistoryChatEmoteFragment } ... on User { __typename ...ChatHistoryMentionFragment } } }  fragment ChatMessageContentFragment on MessageContent { text contentFragments: fragments { __typename ...ChatMessageParticle } }"
  }

  /**
   * Fixed operation identifier returned as is; nothing is computed at runtime.
   */
  override fun id(): String = "5e6bf2f960c8baac0af267cc08e6660b3d9d1c615499b751f4f5bdf5f1e64430"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChatHistory"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ChatHistoryQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ChatHistoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ChatHistoryQuery_ResponseAdapter.Data.obj()
}
