/*
 * Describes a GraphQL mutation that sends one AcknowledgeUnbanRequestInput and reads back an
 * optional error code. A client gets the operation text from document() or the fixed id(), writes
 * the input through serializeVariables, and parses the reply with the adapter() response adapter
 * into Data. Data nests AcknowledgeUnbanRequest, which nests Error. The mutation and each result
 * class compare and hash by value, so two instances built from equal inputs are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.AcknowledgeUnbanRequestMutation_ResponseAdapter
import tv.twitch.gql.adapter.AcknowledgeUnbanRequestMutation_VariablesAdapter
import tv.twitch.gql.selections.AcknowledgeUnbanRequestMutationSelections
import tv.twitch.gql.type.AcknowledgeUnbanRequestInput
import tv.twitch.gql.type.UnbanRequestErrorCode

class AcknowledgeUnbanRequestMutation(
  val input: AcknowledgeUnbanRequestInput,
) : Mutation<AcknowledgeUnbanRequestMutation.Data> {
  override fun adapter(): Adapter<Data> = AcknowledgeUnbanRequestMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equality rests only on input, so it depends on AcknowledgeUnbanRequestInput's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (!(other is AcknowledgeUnbanRequestMutation)) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int =
    input.hashCode()

  /**
   * Returns the same fixed string for every instance, whatever the input.
   */
  override fun id(): String = "74958914670d83bdb808e9d456ec6f9e174e8dc3ac8ec12aaf1de87fca7c66b7"

  override fun name(): String = "AcknowledgeUnbanRequest"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
      ).selections(AcknowledgeUnbanRequestMutationSelections.__root)
      .build()

  /**
   * Delegates to the variables adapter, which receives this whole mutation so it can read input;
   * an IOException from the writer reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = AcknowledgeUnbanRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "AcknowledgeUnbanRequestMutation(input=$input)"

  companion object {
    /**
     * The backslash before each dollar sign stops Kotlin string templating, so the text keeps the
     * GraphQL variable $input literally.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AcknowledgeUnbanRequest(\$input: AcknowledgeUnbanRequestInput!) { acknowledgeUnbanRequest(input: \$input) { error { code } } }"
  }

  class Data(val acknowledgeUnbanRequest: AcknowledgeUnbanRequest?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is AcknowledgeUnbanRequestMutation.Data)) return false
      if (acknowledgeUnbanRequest != other.acknowledgeUnbanRequest) return false
      return true
    }

    /**
     * acknowledgeUnbanRequest may be null, and Kotlin's hashCode() on a null value gives 0, so a
     * Data with no payload hashes to 0.
     */
    override fun hashCode(): Int = acknowledgeUnbanRequest.hashCode()

    override fun toString(): String = "Data(acknowledgeUnbanRequest=$acknowledgeUnbanRequest)"
  }

  class AcknowledgeUnbanRequest(val error: Error?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest)) return false
      if (error != other.error) return false
      return true
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "AcknowledgeUnbanRequest(error=$error)"
  }

  /**
   * code is non-nullable, so an Error object cannot exist without an UnbanRequestErrorCode value.
   */
  class Error(val code: UnbanRequestErrorCode) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is AcknowledgeUnbanRequestMutation.Error)) return false
      if (code != other.code) return false
      return true
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "Error(code=$code)"
  }
}
