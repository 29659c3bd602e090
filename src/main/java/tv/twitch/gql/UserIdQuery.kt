/*
 * Defines a GraphQL query that looks up a user's id by login. The optional login is the only
 * state: it defaults to Optional.Absent, is written out by the variables adapter in
 * serializeVariables(), and alone decides equality, hashing and toString(). Responses are decoded
 * by adapter() into Data, whose user is nullable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserIdQuery_VariablesAdapter
import tv.twitch.gql.selections.UserIdQuerySelections
import java.io.IOException

public class UserIdQuery(
  public val login: Optional<String?> = Optional.Absent,
) : Query<UserIdQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Any IOException raised by the JsonWriter propagates to the caller.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // How an absent login differs from one set to null is left to the variables adapter.
    UserIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UserIdQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(UserIdQuerySelections.__root).build()

  /**
   * Both equals and hashCode depend only on login, so two queries for the same login are equal and
   * hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserIdQuery) return false
    if (login != other.login) return false
    return true
  }

  public override fun hashCode(): Int = login.hashCode()

  public override fun toString(): String = "UserIdQuery(login=${login})"

  public data class Data(
    public val user: User?,
  ) : Query.Data

  public data class User(
    public val id: String,
  )

  public companion object {
    private const val OPERATION_ID: String =
        "ac9ede64d4062fbdb78fa2f9b006a6f7708e5a67600ad1da5586b57a47ead1ad"

    /**
     * The dollar signs are escaped so that Kotlin does not interpolate them. The document declares
     * $login as a nullable String, which matches Optional<String?>.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserIdQuery(\$login: String) { user(login: \$login) { id } }"

    private const val OPERATION_NAME: String = "UserIdQuery"
  }
}
