/*
 * Wraps one GraphQL mutation that edits a clip from an UpdateClipInput, returning the clip's title
 * together with an optional error message. The instance serializes itself as variables and parses
 * replies through adapter() into Data, UpdateClip, Clip and Error. It compares and hashes by input
 * alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateClipMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateClipMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateClipMutationSelections
import tv.twitch.gql.type.UpdateClipInput

class UpdateClipMutation(
  val input: UpdateClipInput
) : Mutation<UpdateClipMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateClipMutation"

  override fun id(): String = "a16e016232c0579414350bf353c8f0f2097451ccc39de45c8225ca626801cf49"

  override fun adapter(): Adapter<Data> = UpdateClipMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    )
    .selections(UpdateClipMutationSelections.__root).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateClipMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateClipMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "UpdateClipMutation(input=$input)"

  data class Data(
    val updateClip: UpdateClip?
  ) : Mutation.Data

  /**
   * clip is non-null while error is nullable, so whenever updateClip is present the reply must
   * carry a clip with a title. For example, {"updateClip":{"clip":{"title":"A"},"error":null}}
   * maps to UpdateClip(Clip("A"), null).
   */
  data class UpdateClip(
    val clip: Clip,
    val error: Error?
  )

  data class Clip(
    val title: String
  )

  /**
   * message is itself nullable, so an Error object can be present with no text. Callers need to
   * check both error and message.
   */
  data class Error(
    val message: String?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateClipMutation(\$input: UpdateClipInput!) { updateClip(input: \$input) { clip { title } error { message } } }"
  }
}
