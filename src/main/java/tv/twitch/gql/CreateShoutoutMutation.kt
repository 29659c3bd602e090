/*
 * Describes the GraphQL mutation that submits a CreateShoutoutInput and maps its reply for the
 * Apollo runtime. Variables go out through the generated variables adapter. The response adapter
 * reads the reply back into Data, whose nested CreateShoutout holds an optional error value and an
 * optional cooldownEndsAt string. It spreads no fragments, so its document is a single operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateShoutoutMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateShoutoutMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateShoutoutMutationSelections
import tv.twitch.gql.type.CreateShoutoutError
import tv.twitch.gql.type.CreateShoutoutInput

class CreateShoutoutMutation(
  val input: CreateShoutoutInput,
) : Mutation<CreateShoutoutMutation.Data> {
  override fun id(): String = "33ae22c529a358d0be8d0f37340f70af3755caebefe64f61478b3f37965b2261"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name declared inside OPERATION_DOCUMENT, not the server field
   * createShoutout.
   */
  override fun name(): String = "CreateShoutoutMutation"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
            name = "data",
            type = tv.twitch.gql.type.Mutation.type
          ).selections(CreateShoutoutMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> = CreateShoutoutMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ): Unit = CreateShoutoutMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Compares by input only; hashCode follows the same rule, so equal instances land in the same
   * hash bucket.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CreateShoutoutMutation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateShoutoutMutation(input=$input)"

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateShoutoutMutation($" + "input: CreateShoutoutInput!) { createShoutout(input: ${'$'}input) { error cooldownEndsAt } }"
  }

  data class Data(
    val createShoutout: CreateShoutout?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(createShoutout=$createShoutout)"
  }

  /**
   * error is a scalar CreateShoutoutError value, not an object, and cooldownEndsAt stays a raw
   * String with no conversion in this class.
   */
  data class CreateShoutout(
    val error: CreateShoutoutError?,
    val cooldownEndsAt: String?,
  ) {
    override fun toString(): String = "CreateShoutout(error=$error, cooldownEndsAt=$cooldownEndsAt)"
  }
}
