/*
 * Builds an Apollo GraphQL query that asks for the logins of a channel's VIPs, given the channel
 * id and an optional limit. The variables adapter writes the two constructor values, and the
 * response adapter reads the reply into the nested Data, User, Vips, Edge and Node classes. The
 * user and vips levels are nullable, so a missing channel or VIP list shows up as null rather than
 * as an empty list.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ChannelVipsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelVipsQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelVipsQuerySelections
import com.apollographql.apollo3.api.obj

/**
 * The first field has no default, so every caller must choose between Optional.Absent and
 * Optional.Present, even when passing Present(null).
 */
data class ChannelVipsQuery(
  val channelId: String,
  val first: Optional<Int?>
) : Query<ChannelVipsQuery.Data> {
  override fun adapter(): Adapter<Data> = ChannelVipsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Apollo can send this fixed hash in place of the document text as a persisted-query identifier.
   */
  override fun id(): String = "7fad8d8b8eb73a59cd60c417027b0cdf9f2420a716aa03fcba8176854777b8a9"

  override fun name(): String = "ChannelVipsQuery"

  override fun rootField(): CompiledField =
     CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
        .selections(ChannelVipsQuerySelections.__root)
        .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ChannelVipsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val vips: Vips?
  )

  data class Vips(
    val edges: List<Edge>
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val login: String
  )

  companion object {
    /**
     * This getter rebuilds the string on each access, and the ${'$'} pieces put literal dollar
     * signs into the query instead of starting Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ChannelVipsQuery(${'$'}channelId: ID!, ${'$'}first: Int) { user(id: ${'$'}channelId) { vips(first: ${'$'}first) { edges { node { login } } } } }"
  }
}
