/*
 * Defines a GraphQL query that fetches a channel's chat moderation settings from its channel ID.
 * Apollo writes channelId through serializeVariables, sends OPERATION_DOCUMENT, and reads the
 * response through adapter() into Data. Data nests User and then ChatSettings, which holds the
 * fragment's fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ChatModerationSettingsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatModerationSettingsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment
import tv.twitch.gql.selections.ChatModerationSettingsQuerySelections

data class ChatModerationSettingsQuery(
  val channelId: String,
) : Query<ChatModerationSettingsQuery.Data> {
  override fun id(): String = "97fd3239387d40725f62d6ac2dd591da57b0431e535c4c162000483e60ad17b4"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChatModerationSettingsQuery"

  /**
   * Builds a root field named data, typed as the schema's Query type and carrying the generated
   * root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  
  ).selections(ChatModerationSettingsQuerySelections.__root)
      .build()

  /**
   * obj() wraps the generated response adapter so it reads a Data object from JSON.
   */
  override fun adapter(): Adapter<Data> = ChatModerationSettingsQuery_ResponseAdapter.Data.obj()

  /**
   * Writes channelId as the $channelId variable, which the document declares as ID!, so it is
   * never null.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ChatModerationSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Both user and its chatSettings are nullable, so callers must check each before reading the
   * fragment.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * __typename is requested next to the fragment spread in the document.
   */
  data class ChatSettings(
    val __typename: String,
    val chatModerationSettingsFragment: ChatModerationSettingsFragment,
  )

  data class User(
    val chatSettings: ChatSettings?,
  )

  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChatModerationSettingsQuery(${'$'}channelId: ID!) { user(id: ${'$'}channelId) { chatSettings { __typename ...ChatModerationSettingsFragment } } }  fragment ChatModerationSettingsFragment on ChatSettings { followersOnlyDurationMinutes isEmoteOnlyModeEnabled slowModeDurationSeconds isSubscribersOnlyModeEnabled }"
  }
}
