/*
 * Defines a GraphQL query that looks up a user by login and reads the requesting viewer's
 * relationship to that user. It reads whether the viewer follows the user, whether they can
 * follow, and any ban record. serializeVariables writes targetLogin, and adapter() parses the
 * reply into Data, User, Self, Follower and BanStatus. rootField binds these selections to the
 * Query root type. user, self, follower and banStatus are all nullable, so callers must handle
 * each being absent.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ShoutoutHighlightStatusQuery_ResponseAdapter
import tv.twitch.gql.adapter.ShoutoutHighlightStatusQuery_VariablesAdapter
import tv.twitch.gql.selections.ShoutoutHighlightStatusQuerySelections

data class ShoutoutHighlightStatusQuery(
  val targetLogin: String,
) : Query<ShoutoutHighlightStatusQuery.Data> {
  override fun id(): String = "983874618a9415cc170bf66fb01cbd07adedc59420a85805d9c719fa59411c8b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ShoutoutHighlightStatusQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes targetLogin as the `$targetLogin` variable, which the document passes to
    // `user(login:)`.
    ShoutoutHighlightStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ShoutoutHighlightStatusQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).selections(ShoutoutHighlightStatusQuerySelections.__root).build()

  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * id is non-null whenever the user object is present.
   */
  data class User(
    val id: String,
    val self: Self?,
  )

  /**
   * canFollow is a non-null Boolean, while follower and banStatus come back null when the reply
   * omits them.
   */
  data class Self(
    val follower: Follower?,
    val canFollow: Boolean,
    val banStatus: BanStatus?,
  )

  /**
   * followedAt and createdAt stay raw Strings and are not parsed into time types.
   */
  data class Follower(
    val followedAt: String?,
  )

  data class BanStatus(
    val createdAt: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String = "query ShoutoutHighlightStatusQuery(\$targetLogin: String!) { user(login: \$targetLogin) { id self { follower { followedAt } canFollow banStatus { createdAt } } } }"
  }
}
