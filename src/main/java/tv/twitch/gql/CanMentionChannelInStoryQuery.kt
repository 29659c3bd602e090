/*
 * Defines a GraphQL query that asks, for one channel id, whether that channel may be mentioned in
 * a story. Apollo sends it by document() or id(), writes channelId via serializeVariables, and
 * decodes the reply with adapter() into Data, CanMentionChannelInStory and Channel, mirroring the
 * selection set.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.CanMentionChannelInStoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.CanMentionChannelInStoryQuery_VariablesAdapter
import tv.twitch.gql.selections.CanMentionChannelInStoryQuerySelections
import tv.twitch.gql.type.StoryMentionPermissionEligibilityErrorCode
import com.apollographql.apollo3.api.obj

data class CanMentionChannelInStoryQuery(
  val channelId: String,
) : Query<CanMentionChannelInStoryQuery.Data> {
  override fun id(): String =
      "c67fa26c97bc98cc552abd1b0d3912e2a7bf863e8a28e6c05ecaf37e8e9835e7"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The name matches the operation name in OPERATION_DOCUMENT, not the class name, which adds a
   * Query suffix.
   */
  override fun name(): String = "CanMentionChannelInStory"

  override fun adapter(): Adapter<Data> = CanMentionChannelInStoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
        ).selections(CanMentionChannelInStoryQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CanMentionChannelInStoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val canMentionChannelInStory: CanMentionChannelInStory?,
  ) : Query.Data

  /**
   * isAllowed is always set, while errorCode is nullable and can be absent; the whole object can
   * also be null in Data.
   */
  data class CanMentionChannelInStory(
    val channel: Channel,
    val isAllowed: Boolean,
    val errorCode: StoryMentionPermissionEligibilityErrorCode?,
  )

  data class Channel(
    val id: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String = "query CanMentionChannelInStory(\$channelId: ID!) { canMentionChannelInStory(channelID: \$channelId) { channel { id } isAllowed errorCode } }"
  }
}
