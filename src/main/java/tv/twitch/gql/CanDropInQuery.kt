/*
 * Defines a GraphQL query that takes a channel id and reads the canGuestStarDropIn flag under self
 * for the user with that id. The Apollo runtime sends it by document() or id(), writes channelId
 * through serializeVariables, and parses the reply with adapter() into Data, User and Self, which
 * follow the nesting of the query text.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.CanDropInQuery_ResponseAdapter
import tv.twitch.gql.adapter.CanDropInQuery_VariablesAdapter
import tv.twitch.gql.selections.CanDropInQuerySelections
import com.apollographql.apollo3.api.obj

data class CanDropInQuery(
  val channelId: String,
) : Query<CanDropInQuery.Data> {
  override fun id(): String =
      "57fe95979fe57b7ae4c657a55ef470fd49fbfc8f7f806bc9867d84c543cd35f0"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CanDropInQuery"

  override fun adapter(): Adapter<Data> = CanDropInQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
        ).selections(CanDropInQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CanDropInQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val self: Self?,
  )

  data class Self(
    val canGuestStarDropIn: Boolean,
  )

  companion object {
    /**
     * The dollar signs are escaped so Kotlin keeps $channelId as literal GraphQL text rather than
     * a string template.
     */
    val OPERATION_DOCUMENT: String = "query CanDropInQuery(\$channelId: ID!) { user(id: \$channelId) { self { canGuestStarDropIn } } }"
  }
}
