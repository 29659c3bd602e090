/*
 * Defines a GraphQL query that fetches one user's primary color as a hex string, given that user's
 * ID. The constructor's id becomes the $id variable, which serializeVariables writes through the
 * variables adapter. The response is read through the response adapter into Data, where both user
 * and primaryColorHex are nullable. rootField with its selections object describes the same shape
 * as OPERATION_DOCUMENT, so a change to one must be matched in the other.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserCreatorColorQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserCreatorColorQuery_VariablesAdapter
import tv.twitch.gql.selections.UserCreatorColorQuerySelections

class UserCreatorColorQuery(
  val id: String,
) : Query<UserCreatorColorQuery.Data> {
  override fun adapter(): Adapter<Data> = UserCreatorColorQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two queries are equal only when their id values match, so instances for the same user compare
   * and hash alike.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UserCreatorColorQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): kotlin.Int = id.hashCode()

  /**
   * This fixed operation identifier is unrelated to the id property above.
   */
  override fun id(): String = "4814ebb97cb26cf14558c91f487c6db785788c654b39337c86a10162913c1f29"

  override fun name(): String = "UserCreatorColorQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(UserCreatorColorQuerySelections.__root)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UserCreatorColorQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "UserCreatorColorQuery(id=$id)"

  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * Gets a user by ID.
   *
   * @param primaryColorHex A color value in hexadecimal format.
   */
  data class User(
    val primaryColorHex: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query UserCreatorColorQuery(${'$'}id: ID!) { user(id: ${'$'}id) { primaryColorHex } }"
  }
}
