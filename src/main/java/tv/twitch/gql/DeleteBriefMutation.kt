/*
 * Describes one GraphQL mutation that deletes a story by id and reports whether it succeeded. Only
 * briefId is a variable; the anchor type STORY is fixed in the document text. The runtime writes
 * briefId through the variables adapter and reads isSuccessful back through the response adapter
 * into Data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.DeleteBriefMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteBriefMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteBriefMutationSelections

data class DeleteBriefMutation(
  val briefId: String,
) : Mutation<DeleteBriefMutation.Data> {
  override fun id(): String = "ac454f84de5ddf6ac51cc59fe8089e871bae20105b18b4aaa3da27c95fcd0f9a"

  /**
   * Returns DeleteBrief, not the class name, matching the operation name written in
   * OPERATION_DOCUMENT.
   */
  override fun name(): String = "DeleteBrief"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = DeleteBriefMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = DeleteBriefMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DeleteBriefMutationSelections.`__root`).build()

  data class Data(
    /** The request to delete a story */
    val deleteStory: DeleteStory?,
  ) : Mutation.Data

  /**
   * Both deleteStory and isSuccessful may be null, so a caller checking success must treat null at
   * either level as not confirmed.
   */
  data class DeleteStory(
    val isSuccessful: Boolean?,
  )

  companion object {
    /**
     * briefId is typed ID! and placed into an inline input object next to the constant anchorType.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteBrief(${'$'}briefId: ID!) { deleteStory(input: { id: ${'$'}briefId anchorType: STORY } ) { isSuccessful } }"
  }
}
