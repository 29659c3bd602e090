/*
 * Serializes BrandedContentVodMetadataQuery's single "vodId" variable as a string; fromJson always
 * throws, so this adapter is only used for writing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BrandedContentVodMetadataQuery

object BrandedContentVodMetadataQuery_VariablesAdapter : Adapter<BrandedContentVodMetadataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentVodMetadataQuery {
    // Query variables are only sent, so parsing them always ends in IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentVodMetadataQuery) {
    // StringAdapter is not nullable-wrapped, so vodId is always written as a string value.
    writer.name("vodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.vodId)
  }
}

