/*
 * Defines a GraphQL query that takes one required DsaWebviewInput and returns a single string,
 * dsaWebviewURL. Apollo reads id, document and name to send the operation. serializeVariables
 * writes the input as the $dsaWebViewInput variable. The response adapter parses the JSON reply
 * into Data. rootField describes the selection tree starting from the schema's Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DsaWebViewURLQuery_ResponseAdapter
import tv.twitch.gql.adapter.DsaWebViewURLQuery_VariablesAdapter
import tv.twitch.gql.selections.DsaWebViewURLQuerySelections
import tv.twitch.gql.type.DsaWebviewInput

data class DsaWebViewURLQuery(
  val dsaWebViewInput: DsaWebviewInput,
) : Query<DsaWebViewURLQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = DsaWebViewURLQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(DsaWebViewURLQuerySelections.__root).build()

  /**
   * The variables adapter writes dsaWebViewInput under the variable name declared in
   * OPERATION_DOCUMENT, so renaming either one alone breaks the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) = DsaWebViewURLQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val dsaWebviewURL: String,
  ) : Query.Data

  companion object {
    /**
     * This is a fixed identifier returned by id(). Keep it paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "a6c3700529a46ea81a5ef7e7293ccd7400fdd714ac91e37a2eaa7dc846eb4423"

    val OPERATION_DOCUMENT: String
      get() = "query DsaWebViewURLQuery(\$dsaWebViewInput: DsaWebviewInput!) { dsaWebviewURL(dsaWebviewInput: \$dsaWebViewInput) }"

    const val OPERATION_NAME: String = "DsaWebViewURLQuery"
  }
}
