/*
 * Describes the CancelUnbanRequest GraphQL mutation for the Apollo client. The input is written
 * out by the variables adapter, and the reply is read by the response adapter into Data. The only
 * thing asked back is an error code. A null cancelUnbanRequest, or a null error inside it, carries
 * no code; when an Error is present, its code is never null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CancelUnbanRequestMutation_ResponseAdapter
import tv.twitch.gql.adapter.CancelUnbanRequestMutation_VariablesAdapter
import tv.twitch.gql.selections.CancelUnbanRequestMutationSelections
import tv.twitch.gql.type.CancelUnbanRequestInput
import tv.twitch.gql.type.UnbanRequestErrorCode

data class CancelUnbanRequestMutation(
  val input: CancelUnbanRequestInput,
) : Mutation<CancelUnbanRequestMutation.Data> {
  /**
   * Constant identifier returned alongside name() and the document text; it does not depend on
   * input.
   */
  override fun id(): String = "8b0cb00700a47f382ddfdeec1366edb69562a0691992940dcea04cb26641bba4"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CancelUnbanRequest"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CancelUnbanRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes the whole JSON object.
   */
  override fun adapter(): Adapter<Data> = CancelUnbanRequestMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(CancelUnbanRequestMutationSelections.__root).build()

  data class Data(
    val cancelUnbanRequest: CancelUnbanRequest?,
  ) : Mutation.Data

  data class CancelUnbanRequest(
    val error: Error?,
  )

  data class Error(
    val code: UnbanRequestErrorCode,
  )

  companion object {
    /**
     * The dollar signs are escaped so the Kotlin string holds the literal $input variable
     * reference.
     */
    val OPERATION_DOCUMENT: String = "mutation CancelUnbanRequest(\$input: CancelUnbanRequestInput!) { cancelUnbanRequest(input: \$input) { error { code } } }"
  }
}
