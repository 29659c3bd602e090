/*
 * Describes a GraphQL mutation that disables a user account, for use by the Apollo runtime. The
 * constructor holds the three variables, and serializeVariables writes them as JSON through the
 * variables adapter. adapter() decodes the reply into the nested Data, DisableUserAccount, Error
 * and User classes. The companion holds the text, name and identifier that document(), name() and
 * id() return.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DisableUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.DisableUserMutation_VariablesAdapter
import tv.twitch.gql.selections.DisableUserMutationSelections
import tv.twitch.gql.type.DisableUserAccountErrorCode

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST", "UNUSED_VARIABLE")
data class DisableUserMutation(
  val user: String,
  val isDelete: Boolean,
  val description: Optional<String?>
) : Mutation<DisableUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    DisableUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DisableUserMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Mutation type, using the fields
   * listed in DisableUserMutationSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(DisableUserMutationSelections.__root).build()

  data class Data(
    val disableUserAccount: DisableUserAccount?
  ) : Mutation.Data

  /**
   * Both error and user are nullable, so a caller must null-check each before reading a code, or
   * the user's id and displayName.
   */
  data class DisableUserAccount(
    val error: Error?,
    val user: User?
  )

  data class Error(
    val code: DisableUserAccountErrorCode
  )

  data class User(
    val id: String,
    val displayName: String
  )

  companion object {
    const val OPERATION_ID: String = "7e0bf83ba02c87934132f4716789bd1144d2c59afdc7868b9016e2f391a9d254"

    /**
     * Binds user, isDelete and description to the userID, isDelete and description fields of the
     * disableUserAccount input; only description is a nullable variable, matching the Optional
     * property.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DisableUserMutation(\$user: ID!, \$isDelete: Boolean!, \$description: String) { disableUserAccount(input: { userID: \$user isDelete: \$isDelete description: \$description } ) { error { code } user { id displayName } } }"

    const val OPERATION_NAME: String = "DisableUserMutation"
  }
}
