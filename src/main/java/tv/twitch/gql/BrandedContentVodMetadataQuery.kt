/*
 * Defines a GraphQL query that takes one video id and asks whether that video has the
 * branded-content flag set. The Apollo runtime sends the fixed id, document and name. It
 * serializes vodId through the variables adapter and maps the response into Data, Video and
 * ContentPolicyProperties through the response adapter. Video, contentPolicyProperties and
 * hasBrandedContent are all nullable, so callers must treat null at any level as an unknown
 * result.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.BrandedContentVodMetadataQuery_ResponseAdapter
import tv.twitch.gql.adapter.BrandedContentVodMetadataQuery_VariablesAdapter
import tv.twitch.gql.selections.BrandedContentVodMetadataQuerySelections
import com.apollographql.apollo3.api.obj

data class BrandedContentVodMetadataQuery(
  val vodId: String,
) : Query<BrandedContentVodMetadataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes vodId as $vodId, which the document declares ID!.
    BrandedContentVodMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BrandedContentVodMetadataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      )
      .selections(BrandedContentVodMetadataQuerySelections.__root)
      .build()

  data class Data(
    val video: Video?,
  ) : Query.Data

  data class Video(
    val contentPolicyProperties: ContentPolicyProperties?,
  )

  data class ContentPolicyProperties(
    val hasBrandedContent: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "b997b13a68ee0c9bd99ea3593028354340099fdff94153bf32a915186d6b0646"

    val OPERATION_DOCUMENT: String
      get() = "query BrandedContentVodMetadataQuery(${'$'}vodId: ID!) { video(id: ${'$'}vodId) { contentPolicyProperties { hasBrandedContent } } }"

    const val OPERATION_NAME: String = "BrandedContentVodMetadataQuery"
  }
}
