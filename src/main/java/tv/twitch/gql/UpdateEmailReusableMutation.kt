/*
 * Describes a GraphQL mutation that changes whether a user's email is reusable and reads back the
 * resulting isEmailReusable flag. Apollo writes the single input through serializeVariables and
 * sends the document or id. It then parses the reply with the response adapter into nested Data,
 * User and AccountHealth objects. Equality, hashing and toString depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateEmailReusableMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateEmailReusableMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateEmailReusableMutationSelections
import tv.twitch.gql.type.UpdateUserEmailReusableInput

class UpdateEmailReusableMutation(
    val input: UpdateUserEmailReusableInput,
) : Mutation<UpdateEmailReusableMutation.Data> {

  override fun adapter(): Adapter<Data> = UpdateEmailReusableMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Instances built from equal input compare equal, whatever their identity.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is UpdateEmailReusableMutation) return false

    if (input != other.input) return false

    return true
  }

  /**
   * The hash is the input's hash alone, which keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String {
    return "8a3e2a5bd3448ae898232b0672695da50c0addeb61c318882fe23690e12ceb06"
  }

  override fun name(): String {
    return "UpdateEmailReusableMutation"
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateEmailReusableMutationSelections.__root).build()
  }

  /**
   * Hands this object to the generated variables adapter to write the input variable; an
   * IOException from the writer propagates.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateEmailReusableMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "UpdateEmailReusableMutation(input=$input)"

  companion object {
    /**
     * ${"$"} puts a literal dollar into the raw string; the selection walks from the payload
     * through user and accountHealth down to one Boolean.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation UpdateEmailReusableMutation(${"$"}input: UpdateUserEmailReusableInput!) { updateUserEmailReusable(input: ${"$"}input) { user { accountHealth { isEmailReusable } } } }"""
  }

  /**
   * Every level above isEmailReusable is nullable, so reading the flag needs null checks at
   * updateUserEmailReusable, user and accountHealth.
   */
  data class Data(
    val updateUserEmailReusable: UpdateUserEmailReusable?,
  ) : Mutation.Data

  data class UpdateUserEmailReusable(
    val user: User?,
  )

  data class User(
    val accountHealth: AccountHealth?,
  )

  data class AccountHealth(
    val isEmailReusable: Boolean,
  )
}
