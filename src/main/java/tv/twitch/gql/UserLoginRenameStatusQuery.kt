/*
 * Defines an Apollo GraphQL query with no variables that asks for the current user's login rename
 * status, an isEligible flag and an optional eligibleAt value. The Apollo runtime sends the text
 * from document() with id() and name(), serializeVariables writes nothing, and adapter() decodes
 * the response into Data, then CurrentUser, then LoginRenameStatus. Every level above
 * LoginRenameStatus may be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserLoginRenameStatusQuery_ResponseAdapter
import tv.twitch.gql.selections.UserLoginRenameStatusQuerySelections

public class UserLoginRenameStatusQuery : Query<UserLoginRenameStatusQuery.Data> {
  // The query has no variables, so all instances are equal.
  public override fun equals(other: Any?): Boolean =
    other != null && other::class == UserLoginRenameStatusQuery::class

  /**
   * Depends only on the class, so it stays consistent with equals.
   */
  public override fun hashCode(): Int = UserLoginRenameStatusQuery::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Empty because the document declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> = UserLoginRenameStatusQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type, with the generated selections
   * attached.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserLoginRenameStatusQuerySelections.__root)
    .build()

  public data class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    public val loginRenameStatus: LoginRenameStatus?,
  )

  /**
   * isEligible is always present once the object exists; eligibleAt stays a nullable String and is
   * not parsed here.
   */
  public data class LoginRenameStatus(
    public val isEligible: Boolean,
    public val eligibleAt: String?,
  )

  public companion object {
    public const val OPERATION_ID: String = "734c4ace9d66c07bf793f4933625026406539ee0508e7d30fb14c36b1d858a4d"

    /**
     * Text sent as the operation, naming the same two fields that LoginRenameStatus holds.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserLoginRenameStatusQuery { currentUser { loginRenameStatus { isEligible eligibleAt } } }"

    public const val OPERATION_NAME: String = "UserLoginRenameStatusQuery"
  }
}
