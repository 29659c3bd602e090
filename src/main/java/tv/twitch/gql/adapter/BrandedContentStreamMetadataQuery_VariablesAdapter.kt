/*
 * Serializes BrandedContentStreamMetadataQuery's single "channelId" variable as a string; fromJson
 * always throws, so the adapter is write-only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BrandedContentStreamMetadataQuery

object BrandedContentStreamMetadataQuery_VariablesAdapter : Adapter<BrandedContentStreamMetadataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedContentStreamMetadataQuery {
    // Query variables are only produced, never parsed, so reading them always fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrandedContentStreamMetadataQuery) {
    // StringAdapter is not nullable-wrapped, so channelId is always written as a string value.
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
  }
}

