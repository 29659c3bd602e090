/*
 * Describes a GraphQL mutation that sends one input object and reads back a thread's
 * whitelistedUntil value. The Apollo runtime calls serializeVariables to write input through the
 * variables adapter and sends the text from document() under name(). It decodes the reply with the
 * response adapter into Data, UpdateWhisperThread and Thread. rootField() anchors that result on
 * the schema's Mutation type, and equality and hashing use only input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateWhisperThreadMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateWhisperThreadMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateWhisperThreadMutationSelections
import tv.twitch.gql.type.UpdateWhisperThreadInput

class UpdateWhisperThreadMutation(
  val input: UpdateWhisperThreadInput
) : Mutation<UpdateWhisperThreadMutation.Data> {
  override fun id(): String = "8d2a8e58152e46a525cb829d14fa999f744019f67a6bd5fcb0a2439778541c40"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateWhisperThread"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateWhisperThreadMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> = UpdateWhisperThreadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ) 
    .selections(UpdateWhisperThreadMutationSelections.__root)
    .build()
  }

  override fun toString(): String = "UpdateWhisperThreadMutation(input=$input)"

  /**
   * Hashes input alone, matching equals, which also compares only input, so equal instances always
   * share a hash.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateWhisperThreadMutation) return false
    if (input != other.input) return false
    return true
  }

  data class Data(
    val updateWhisperThread: UpdateWhisperThread?
  ) : Mutation.Data

  /**
   * thread is non-null, while the enclosing updateWhisperThread may be null, so a present outer
   * object must carry a thread.
   */
  data class UpdateWhisperThread(
    val thread: Thread
  )

  /**
   * whitelistedUntil is kept as a raw String with no date parsing here, and null is an accepted
   * value.
   */
  data class Thread(
    val whitelistedUntil: String?
  )

  companion object {

    /**
     * The selection nests thread inside updateWhisperThread, mirroring the data classes above, and
     * ${'$'} keeps $input a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateWhisperThread(${'$'}input: UpdateWhisperThreadInput!) { updateWhisperThread(input: ${'$'}input) { thread { whitelistedUntil } } }"
  }
}
