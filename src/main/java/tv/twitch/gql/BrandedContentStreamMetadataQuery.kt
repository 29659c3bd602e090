/*
 * Defines a GraphQL query that takes one channel id and asks whether that user's stream has the
 * branded-content flag set. The Apollo runtime uses id(), document() and name() to send the
 * operation. It writes channelId through the variables adapter and parses the reply through the
 * response adapter into Data, then User, Stream and ContentPolicyProperties. Each level below Data
 * is nullable, so a missing user, a null stream or an absent flag ends the chain in null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.BrandedContentStreamMetadataQuery_ResponseAdapter
import tv.twitch.gql.adapter.BrandedContentStreamMetadataQuery_VariablesAdapter
import tv.twitch.gql.selections.BrandedContentStreamMetadataQuerySelections
import com.apollographql.apollo3.api.obj

data class BrandedContentStreamMetadataQuery(
  val channelId: String,
) : Query<BrandedContentStreamMetadataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes channelId as $channelId, which the document declares ID!, so the query carries no
    // optional variables.
    BrandedContentStreamMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BrandedContentStreamMetadataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      )
      .selections(BrandedContentStreamMetadataQuerySelections.__root)
      .build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val id: String,
    val stream: Stream?,
  )

  data class Stream(
    val contentPolicyProperties: ContentPolicyProperties?,
  )

  data class ContentPolicyProperties(
    val hasBrandedContent: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "0e74b4ae41e4879eefe1c4fb67cd68da551375f7c5bcf0edaefd50d5014e303c"

    val OPERATION_DOCUMENT: String
      get() = "query BrandedContentStreamMetadataQuery(${'$'}channelId: ID!) { user(id: ${'$'}channelId) { id stream { contentPolicyProperties { hasBrandedContent } } } }"

    const val OPERATION_NAME: String = "BrandedContentStreamMetadataQuery"
  }
}
