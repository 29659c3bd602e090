/*
 * Packages a variable-free GraphQL query that reads the current story settings, namely the clip
 * and mention permissions. Apollo sends the document or the id, writes no variables, and decodes
 * the reply with adapter() into Data and StorySettings. Because instances hold no state, all of
 * them are interchangeable for equality and hashing.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.StorySettingsQuery_ResponseAdapter
import tv.twitch.gql.selections.StorySettingsQuerySelections
import tv.twitch.gql.type.StoryClipPermission
import tv.twitch.gql.type.StoryMentionPermission

class StorySettingsQuery : Query<StorySettingsQuery.Data> {
  override fun id(): String = "ac896c10f8d7b004417153b0d97704f95bd21b3adf783e30bfe8a0a2385f00f3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StorySettingsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables
  }

  override fun adapter(): Adapter<Data> = StorySettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(
        StorySettingsQuerySelections.__root
    )
    .build()

  override fun equals(other: Any?): Boolean {
    // With no constructor state, any two instances are equal. Comparing the exact class also
    // rejects null and every other type.
    return other != null && other::class == StorySettingsQuery::class
  }

  /**
   * The class hash is the same for every instance, so it stays consistent with equals above.
   */
  override fun hashCode(): Int = StorySettingsQuery::class.hashCode()

  data class Data(
    val storySettings: StorySettings?
  ) : Query.Data

  /**
   * Both permissions are non-null here, although the storySettings object that holds them may
   * itself be null.
   */
  data class StorySettings(
    val clipPermission: StoryClipPermission,
    val mentionPermission: StoryMentionPermission
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StorySettingsQuery { storySettings { clipPermission mentionPermission } }"
  }
}
