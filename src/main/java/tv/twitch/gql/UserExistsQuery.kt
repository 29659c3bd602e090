/*
 * Describes a GraphQL query that asks the server whether a username is available, passing login as
 * the $login variable to isUsernameAvailable. A client sends document() or id() together with the
 * variables written by serializeVariables, then decodes the reply through adapter() into Data.
 * Equality and hashing depend on login alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserExistsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserExistsQuery_VariablesAdapter
import tv.twitch.gql.selections.UserExistsQuerySelections

class UserExistsQuery(
  val login: String
) : Query<UserExistsQuery.Data> {

  companion object {
    /**
     * ${'$'} inserts a literal dollar sign, since a bare $ would start a Kotlin string template;
     * the resulting text reads $login.
     */
    val OPERATION_DOCUMENT: String = "query UserExistsQuery(${'$'}login: String!) { isUsernameAvailable(username: ${'$'}login) }"
  }

  override fun adapter(): Adapter<UserExistsQuery.Data> {
    return UserExistsQuery_ResponseAdapter.Data.obj()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String {
    // Returns a constant identifier string for this operation, alongside name().
    return "95d911b7538d3b3ca10200a455f8eab5bd2b9f4964b55003c36d169917bf9095"
  }

  override fun name(): String = "UserExistsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  )
      .selections(UserExistsQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UserExistsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Two queries are equal exactly when their login strings are equal, which matches hashCode
   * below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserExistsQuery) return false
    if (login != other.login) return false
    return true
  }

  override fun hashCode(): Int {
    var result = login.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserExistsQuery(login=$login)"
  }

  /**
   * isUsernameAvailable is nullable, so a null field in the reply is kept as null rather than
   * mapped to false.
   */
  class Data(
    val isUsernameAvailable: Boolean?
  ) : Query.Data {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (isUsernameAvailable != other.isUsernameAvailable) return false
      return true
    }

    override fun hashCode(): Int {
      // A null isUsernameAvailable hashes to 0 through Kotlin's nullable hashCode extension, so
      // two Data(null) values agree.
      var result = isUsernameAvailable.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(isUsernameAvailable=$isUsernameAvailable)"
    }

  }
}
