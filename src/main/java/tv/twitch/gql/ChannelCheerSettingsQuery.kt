/*
 * Describes a GraphQL query that reads, for the user with the given id, the minimum Bits amounts
 * set for a cheer and for a cheer emote. channelId is serialized as the $channelId variable, and
 * the generated adapter parses the reply into Data, User, Cheer and Settings.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelCheerSettingsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelCheerSettingsQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelCheerSettingsQuerySelections

data class ChannelCheerSettingsQuery(
  val channelId: String,
) : Query<ChannelCheerSettingsQuery.Data> {
  override fun id(): String = "84c320fc869e20def0df1a9333560c39bac7837e5595facbc85960f39e474b6a"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChannelCheerSettingsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelCheerSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ChannelCheerSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(ChannelCheerSettingsQuerySelections.__root)
    .build()

  /**
   * user and its cheer are both nullable, so callers must check each level before they read
   * settings.
   */
  data class Data(
        val user: User?,
  ) : Query.Data

  data class User(
        val cheer: Cheer?,
  )

  data class Cheer(
        val settings: Settings,
  )

  /**
   * Once cheer is present, settings and both minimum amounts are non-null integers.
   */
  data class Settings(
        val cheerMinimumBits: Int,
        val emoteMinimumBits: Int,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "query ChannelCheerSettingsQuery(\$channelId: ID!) { user(id: \$channelId) { cheer { settings { cheerMinimumBits emoteMinimumBits } } } }"
  }
}
