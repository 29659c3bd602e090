/*
 * Describes a GraphQL query that looks up a user by channel id and reads the follower total plus
 * the current stream's start time and viewer count. The query object holds the one optional
 * variable; serializeVariables hands it to the variables adapter, adapter() supplies the parser
 * that turns response JSON into Data, and rootField ties the selection tree to the schema's Query
 * type. Results nest Data, then User, then Followers and Stream, with every level nullable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.StreamStatisticsQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamStatisticsQuery_VariablesAdapter
import tv.twitch.gql.selections.StreamStatisticsQuerySelections

data class StreamStatisticsQuery(
  val channelId: Optional<String?> = Optional.Absent
) : Query<StreamStatisticsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StreamStatisticsQuery"

  override fun id(): String = "0c9b429876d7a03b7e940bf4e6b2c56794c54869c5fd16081501beb8c1bfddeb"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StreamStatisticsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = StreamStatisticsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(selections = StreamStatisticsQuerySelections.__root)
    .build()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val followers: Followers?,
    val stream: Stream?
  )

  data class Followers(
    val totalCount: Int?
  )

  data class Stream(
    val createdAt: String?,
    val viewersCount: Int?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StreamStatisticsQuery(${'$'}channelId: ID) { user(id: ${'$'}channelId) { followers { totalCount } stream { createdAt viewersCount } } }"
  }
}
