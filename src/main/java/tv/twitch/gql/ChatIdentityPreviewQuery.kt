/*
 * Describes a GraphQL query that reads the signed-in user's id, login, display name and chat
 * color, and the display badges that user shows in the channel given by channelID. The nested data
 * classes mirror the selection set. Apollo writes channelID through serializeVariables, sends the
 * document, and decodes the reply into Data through adapter().
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatIdentityPreviewQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatIdentityPreviewQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.selections.ChatIdentityPreviewQuerySelections

/**
 * Fetches the current user's chat identity and their display badges in a channel.
 */
data class ChatIdentityPreviewQuery(
  val channelID: String,
) : Query<ChatIdentityPreviewQuery.Data> {
  data class Data(
    val user: User?,
    val channel: Channel?,
  ) : Query.Data

  data class User(
    val id: String,
    val login: String,
    val displayName: String,
    val chatColor: String?,
  )

  /**
   * Channel is filled from user(id:) under the alias channel, so its fields come from a user
   * lookup; self may be null.
   */
  data class Channel(
    val self: Self?,
  )

  data class Self(
    val displayBadges: List<DisplayBadge?>,
  )

  data class DisplayBadge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  companion object {
    /**
     * Each badge requests imageURL three times under aliases for the NORMAL, DOUBLE and QUADRUPLE
     * sizes, which is why the fragment needs distinct field names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChatIdentityPreviewQuery(${'$'}channelID: ID!) { user { id login displayName chatColor } channel: user(id: ${'$'}channelID) { self { displayBadges { __typename ...UserBadgeFragment } } } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }"
  }

  override fun id(): String = "a259e1562fd808ef299fc9aa876411e22d150f4953b5925c415ec0cf8207b216"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name in the document, which here ends in Query.
   */
  override fun name(): String = "ChatIdentityPreviewQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ChatIdentityPreviewQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ChatIdentityPreviewQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      ChatIdentityPreviewQuery_ResponseAdapter.Data.obj()
}
