/*
 * Sends the modUser GraphQL mutation for the login targetLogin in channel channelID and gives its
 * reply a type. Both constructor values are written as separate $channelID and $targetLogin
 * variables. The document then combines them into the single input object that modUser takes. The
 * reply selects only an error code, so a caller can only tell whether an error was reported.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ModUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.ModUserMutation_VariablesAdapter
import tv.twitch.gql.selections.ModUserMutationSelections
import tv.twitch.gql.type.ModUserErrorCode
import com.apollographql.apollo3.api.obj

data class ModUserMutation(
  val channelID: String,
  val targetLogin: String
) : Mutation<ModUserMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ModUserMutation"

  /**
   * This fixed id is paired with OPERATION_DOCUMENT. Apollo can send it in place of the document
   * text when persisted queries are in use.
   */
  override fun id(): String = "444f95f08ae5fdb56092c7741edbc5cb12df96c7b241cd3e8ad24ce2d45a5c5f"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ModUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ModUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
    .selections(ModUserMutationSelections.__root)
    .build()

  data class Data(
    val modUser: ModUser?
  ) : Mutation.Data

  /**
   * error is the only selected field, so a present modUser with a null error carries no other
   * data.
   */
  data class ModUser(
    val error: Error?
  )

  data class Error(
    val code: ModUserErrorCode
  )

  companion object {
    /**
     * The input object is written inline in the document, not passed as a variable, so its two
     * fields come only from the two top-level variables.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation ModUserMutation(${'$'}channelID: ID!, ${'$'}targetLogin: String!) { modUser(input: { channelID: ${'$'}channelID targetLogin: ${'$'}targetLogin } ) { error { code } } }"
  }
}
