/*
 * Defines a GraphQL query that reads isModerator from the self view of a user, picked by an
 * optional channel id. Apollo sends it by document() or id(), writes the variable via
 * serializeVariables, and decodes the reply with adapter() into the nested Data, User and Self
 * classes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.CanModerateChannelQuery_ResponseAdapter
import tv.twitch.gql.adapter.CanModerateChannelQuery_VariablesAdapter
import tv.twitch.gql.selections.CanModerateChannelQuerySelections
import com.apollographql.apollo3.api.obj

/**
 * Defaults to Optional.Absent, which Apollo keeps distinct from Optional.Present(null); the
 * document declares $channelId as a nullable ID.
 */
data class CanModerateChannelQuery(
  val channelId: Optional<String?> = Optional.Absent,
) : Query<CanModerateChannelQuery.Data> {
  override fun id(): String =
      "13809bdb9b00d2d445475bdd5be863161c7915b3076784af522bc5a23efc81df"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CanModerateChannelQuery"

  override fun adapter(): Adapter<Data> = CanModerateChannelQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
        ).selections(CanModerateChannelQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CanModerateChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val self: Self?,
  )

  /**
   * isModerator is nullable, so a reply can carry true, false or null, and null stays distinct
   * from false.
   */
  data class Self(
    val isModerator: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String = "query CanModerateChannelQuery(\$channelId: ID) { user(id: \$channelId) { self { isModerator } } }"
  }
}
