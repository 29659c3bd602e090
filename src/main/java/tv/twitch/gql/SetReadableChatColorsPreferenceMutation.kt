/*
 * Defines a GraphQL mutation that switches the readable chat colors preference and maps the reply
 * into typed objects. The caller builds it with one input object, and the Apollo runtime writes
 * that input through serializeVariables. The runtime then sends the operation under the name from
 * name() and decodes the JSON reply with the adapter from adapter() into Data. rootField gives the
 * same selection tree, rooted at the Mutation type, that the document text asks for. The nested
 * classes hold no logic beyond value equality, hashing and printing.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SetReadableChatColorsPreferenceMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetReadableChatColorsPreferenceMutation_VariablesAdapter
import tv.twitch.gql.selections.SetReadableChatColorsPreferenceMutationSelections
import tv.twitch.gql.type.SetReadableChatColorsEnabledInput

class SetReadableChatColorsPreferenceMutation(
  val input: SetReadableChatColorsEnabledInput
) : Mutation<SetReadableChatColorsPreferenceMutation.Data> {
  /**
   * The generated response adapter turns the reply's data object into Data, and obj() wraps it so
   * it reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = SetReadableChatColorsPreferenceMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equality and hashing depend on input alone, so two instances built from equal inputs count as
   * the same operation, for example as map keys.
   */
  override fun equals(other: Any?): Boolean = 
    other is SetReadableChatColorsPreferenceMutation &&
      input == other.input

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetReadableChatColorsPreferenceMutation(input=$input)"

  override fun id(): String = "80cd2f74edf155af97b2c158658c2a7fec647c68bc10db761a02b55162ad9cc7"

  override fun name(): String = "SetReadableChatColorsPreference"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    )
      .selections(SetReadableChatColorsPreferenceMutationSelections.__root)
      .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SetReadableChatColorsPreferenceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * setReadableChatColorsEnabled is null when the server returns null for that field; Kotlin's
   * hashCode on a null reference yields 0, so hashing never throws here.
   */
  class Data(
    val setReadableChatColorsEnabled: SetReadableChatColorsEnabled?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean = 
      other is Data &&
        setReadableChatColorsEnabled == other.setReadableChatColorsEnabled

    override fun hashCode(): Int {
      var result = setReadableChatColorsEnabled.hashCode()
      return result
    }

    override fun toString(): String = "Data(setReadableChatColorsEnabled=$setReadableChatColorsEnabled)"
  }

  class SetReadableChatColorsEnabled(
    val isReadableChatColorsEnabled: Boolean
  ) {
    override fun equals(other: Any?): Boolean = 
      other is SetReadableChatColorsEnabled &&
        isReadableChatColorsEnabled == other.isReadableChatColorsEnabled

    override fun hashCode(): Int {
      var result = isReadableChatColorsEnabled.hashCode()
      return result
    }

    override fun toString(): String =
      "SetReadableChatColorsEnabled(isReadableChatColorsEnabled=$isReadableChatColorsEnabled)"
  }

  companion object {
    /**
     * The dollar sign is escaped so Kotlin keeps $input as the GraphQL variable instead of
     * treating it as a string template, and the operation name in this text matches name().
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetReadableChatColorsPreference(\$input: SetReadableChatColorsEnabledInput!) { setReadableChatColorsEnabled(input: \$input) { isReadableChatColorsEnabled } }"
  }
}
