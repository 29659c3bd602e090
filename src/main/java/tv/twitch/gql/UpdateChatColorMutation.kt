/*
 * Wraps one GraphQL mutation that sets a chat color. The caller builds it from an
 * UpdateChatColorInput, and serializeVariables writes that input as the $input variable. adapter()
 * then parses the reply into the nested Data, UpdateChatColor and User records. Equality, hashing
 * and toString depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateChatColorMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateChatColorMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateChatColorMutationSelections
import tv.twitch.gql.type.UpdateChatColorInput

class UpdateChatColorMutation(
  val input: UpdateChatColorInput
) : Mutation<UpdateChatColorMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateChatColorMutation"

  override fun id(): String = "87b690b760a327a5e19a18c0078c420345b49ecbdbe9b9076f1ecaff6e02eca5"

  override fun adapter(): Adapter<Data> = UpdateChatColorMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    )
    .selections(UpdateChatColorMutationSelections.__root).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateChatColorMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Two instances are equal exactly when their inputs are equal, which matches hashCode, so
   * instances built from equal inputs act as one key in hash-based collections.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChatColorMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String =
      "UpdateChatColorMutation(input=$input)"

  /**
   * Every level is nullable, so a reply such as {"updateChatColor":null} or a user without
   * chatColor still parses. Callers must check each step before reading chatColor.
   */
  data class Data(
    val updateChatColor: UpdateChatColor?
  ) : Mutation.Data

  data class UpdateChatColor(
    val user: User?
  )

  data class User(
    val chatColor: String?
  )

  companion object {
    /**
     * This is a getter with no backing field. The escaped dollar signs keep $input as GraphQL
     * variable syntax rather than a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateChatColorMutation(\$input: UpdateChatColorInput!) { updateChatColor(input: \$input) { user { chatColor } } }"
  }
}
