/*
 * Defines a GraphQL mutation that sends one UpdateClipViewCountInput and reads back the updated
 * clip's view count. Apollo gets the variables from serializeVariables and the operation text from
 * document() or id(). It then decodes the response through adapter() into the nested Data,
 * UpdateClipViewCount and Clip classes, which mirror the selection set in OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateClipViewCountMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateClipViewCountMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateClipViewCountMutationSelections
import tv.twitch.gql.type.UpdateClipViewCountInput

data class UpdateClipViewCountMutation(
  val input: UpdateClipViewCountInput,
) : Mutation<UpdateClipViewCountMutation.Data> {
  /**
   * Constant identifier for this operation, returned unchanged whatever input holds.
   */
  override fun id(): String = "cc26b364b0a8993cef448f8beb83ba4a9b22f266e11b52d80d32bd389943a9a9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateClipViewCountMutation"

  /**
   * The tree is built from the generated selections and rooted at the Mutation type, so its field
   * names line up with Data below.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name="data", type=tv.twitch.gql.type.Mutation.type)
    .selections(selections=UpdateClipViewCountMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = UpdateClipViewCountMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this whole instance, so input is the only source of the variables JSON.
    UpdateClipViewCountMutation_VariablesAdapter.toJson(writer=writer,
        customScalarAdapters=customScalarAdapters, value=this)
  }

  /**
   * A null updateClipViewCount means the server returned no result object for the mutation.
   */
  data class Data(
    val updateClipViewCount: UpdateClipViewCount?,
  ) : Mutation.Data

  data class UpdateClipViewCount(
    val clip: Clip?,
  )

  /**
   * viewCount is non-null, so a response that omits it cannot be decoded into Clip.
   */
  data class Clip(
    val viewCount: Int,
  )

  companion object {
    /**
     * The getter builds the string on every access; the escaped dollar signs put a literal $input
     * into the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateClipViewCountMutation(\$input: UpdateClipViewCountInput!) { updateClipViewCount(input: \$input) { clip { viewCount } } }"
  }
}
