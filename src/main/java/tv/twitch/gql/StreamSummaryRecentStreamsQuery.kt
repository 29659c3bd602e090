/*
 * Describes a GraphQL query for a channel's recent stream sessions, reading the channel's id and
 * each session's start and end times. It follows the same path as other Apollo queries:
 * serializeVariables passes both variables to the variables adapter, and adapter() parses the
 * response into Data. rootField links the generated selections to the schema's Query type. Unlike
 * the optional variable elsewhere, both variables here are required.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.StreamSummaryRecentStreamsQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamSummaryRecentStreamsQuery_VariablesAdapter
import tv.twitch.gql.selections.StreamSummaryRecentStreamsQuerySelections

data class StreamSummaryRecentStreamsQuery(
  val channelId: String,
  val count: Int
) : Query<StreamSummaryRecentStreamsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns the operation name from the document, which differs from the class name.
   */
  override fun name(): String = "StreamSummaryRecentStreams"

  override fun id(): String = "ce11f1f8fbb204b1e6215bc4bb673f648032f0d4342dd981d6a09b5a8a9fd648"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StreamSummaryRecentStreamsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      StreamSummaryRecentStreamsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(selections = StreamSummaryRecentStreamsQuerySelections.__root)
    .build()

  data class Data(
    val channel: Channel?
  ) : Query.Data

  /**
   * Named channel because the document aliases user as channel, so the response key and this field
   * follow the alias.
   */
  data class Channel(
    val id: String,
    val streamSessions: List<StreamSession>?
  )

  data class StreamSession(
    val startedAt: String,
    val endedAt: String
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StreamSummaryRecentStreams(${'$'}channelId: ID!, ${'$'}count: Int!) { channel: user(id: ${'$'}channelId) { id streamSessions(first: ${'$'}count) { startedAt endedAt } } }"
  }
}
