/*
 * Describes one GraphQL query that asks whether the viewer may share a clip from the channel
 * identified by channelId in a story. The client reads id, document and name to identify the
 * operation and calls serializeVariables to write channelId into the request. It uses adapter to
 * turn the JSON response into the Data, CanShareChannelClipInStory and Channel tree. rootField
 * describes the same selection set, rooted at the schema's Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CanShareChannelClipInStoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.CanShareChannelClipInStoryQuery_VariablesAdapter
import tv.twitch.gql.selections.CanShareChannelClipInStoryQuerySelections
import tv.twitch.gql.type.StoryClipPermissionEligibilityErrorCode

/**
 * Determines if given channel can be shared in story from the viewer.
 */
data class CanShareChannelClipInStoryQuery(
  val channelId: String,
) : Query<CanShareChannelClipInStoryQuery.Data> {
  /**
   * The fixed hash in OPERATION_ID can be sent in place of the full document text when persisted
   * queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CanShareChannelClipInStoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the response adapter for Data so that it reads a JSON object rather than a bare
   * value.
   */
  override fun adapter(): Adapter<Data> = CanShareChannelClipInStoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
        .selections(CanShareChannelClipInStoryQuerySelections.__root)
        .build()
  }

  data class Data(
    val canShareChannelClipInStory: CanShareChannelClipInStory?,
  ) : Query.Data

  /**
   * isAllowed is always present, but errorCode is nullable, so callers must handle a missing code
   * whatever isAllowed says.
   */
  data class CanShareChannelClipInStory(
    val channel: Channel,
    val isAllowed: Boolean,
    val errorCode: StoryClipPermissionEligibilityErrorCode?,
  )

  data class Channel(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "16f11561f93b33446676218ceb361fcac36ffacc64a8ca9b6e2465a05e9c1dea"

    const val OPERATION_NAME: String = "CanShareChannelClipInStory"

    /**
     * The getter rebuilds the string on each read. ${'$'} inserts a literal dollar sign, so
     * $channelId reaches the server as a GraphQL variable rather than a Kotlin template. The
     * variable feeds the argument spelled channelID.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CanShareChannelClipInStory(${'$'}channelId: ID!) { canShareChannelClipInStory(channelID: ${'$'}channelId) { channel { id } isAllowed errorCode } }"
  }
}
