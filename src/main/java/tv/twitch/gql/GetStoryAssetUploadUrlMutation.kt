/*
 * Describes the GraphQL mutation that requests a story asset upload target, packaged for an Apollo
 * client to execute. The client writes the input through the variables adapter, identifies the
 * operation by its hash or by OPERATION_DOCUMENT, and decodes the reply through the response
 * adapter into Data. rootField ties the Mutation root type to the generated selections so the data
 * field can be parsed.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.GetStoryAssetUploadUrlMutation_ResponseAdapter
import tv.twitch.gql.adapter.GetStoryAssetUploadUrlMutation_VariablesAdapter
import tv.twitch.gql.selections.GetStoryAssetUploadUrlMutationSelections
import tv.twitch.gql.type.GetStoryAssetUploadURLErrorCode
import tv.twitch.gql.type.GetStoryAssetUploadURLInput
import com.apollographql.apollo3.api.obj

data class GetStoryAssetUploadUrlMutation(
  val input: GetStoryAssetUploadURLInput
) : Mutation<GetStoryAssetUploadUrlMutation.Data> {
  /**
   * Hash the client can send in place of the full query text when persisted queries are used.
   */
  override fun id(): String = "e7038a6cc13794b2d5eeeb0a0ff889dfff74bb4367079385467316d82b3957b6"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "GetStoryAssetUploadUrlMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetStoryAssetUploadUrlMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * Passing false asks for an unbuffered object adapter over the response fields.
   */
  override fun adapter(): Adapter<Data> = GetStoryAssetUploadUrlMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
  .selections(GetStoryAssetUploadUrlMutationSelections.__root)
  .build()

  data class Data(
    val getStoryAssetUploadURL: GetStoryAssetUploadURL?
  ) : Mutation.Data

  /**
   * Every field is nullable, so a reply can carry an error code with no upload ID, URL or key.
   */
  data class GetStoryAssetUploadURL(
    val uploadID: String?,
    val uploadURL: String?,
    val assetKey: String?,
    val error: Error?
  )

  data class Error(
    val code: GetStoryAssetUploadURLErrorCode
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation GetStoryAssetUploadUrlMutation(\$input: GetStoryAssetUploadURLInput!) { getStoryAssetUploadURL(input: \$input) { uploadID uploadURL assetKey error { code } } }"
  }
}
