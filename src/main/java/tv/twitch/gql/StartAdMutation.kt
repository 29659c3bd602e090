/*
 * Packages a GraphQL mutation that sends one StartAdInput and reads back an optional error code,
 * in the form Apollo expects. Apollo writes input through serializeVariables and sends either the
 * document or the fixed id. It then decodes the reply with adapter() into Data, StartAd and Error,
 * while rootField describes the same shape from the generated selections. The only state is input,
 * so equality and hashing rest on it alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.StartAdMutation_ResponseAdapter
import tv.twitch.gql.adapter.StartAdMutation_VariablesAdapter
import tv.twitch.gql.selections.StartAdMutationSelections
import tv.twitch.gql.type.StartAdErrorCode
import tv.twitch.gql.type.StartAdInput

class StartAdMutation(
  val input: StartAdInput
) : Mutation<StartAdMutation.Data> {
  override fun id(): String = "c111cdc50dd8aba948800f5a5f529dda791ff171fd3d22a8232789c7b735d85b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StartAdMutation"

  /**
   * The variables adapter receives the whole operation and reads input from it while it writes the
   * JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StartAdMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = StartAdMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(
        StartAdMutationSelections.__root
    )
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartAdMutation) return false
    // Two mutations with equal input compare equal, which matches hashCode below.
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "StartAdMutation(input=$input)"

  data class Data(
    val startAd: StartAd?
  ) : Mutation.Data

  /**
   * startAd and its error are both nullable, so a reply can carry startAd with no error and
   * therefore no code.
   */
  data class StartAd(
    val error: Error?
  )

  data class Error(
    val code: StartAdErrorCode
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation StartAdMutation(\$input: StartAdInput!) { startAd(input: \$input) { error { code } } }"
  }
}
