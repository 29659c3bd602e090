/*
 * Writes the variables of a ChannelMetadataQuery as name-value pairs into a JSON object the caller
 * has already opened, and refuses to read them back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ChannelMetadataQuery

object ChannelMetadataQuery_VariablesAdapter : Adapter<ChannelMetadataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelMetadataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelMetadataQuery) {
    // An absent userId is left out entirely, while Optional.Present(null) still writes "userId":
    // null, so the two cases stay distinct on the wire.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
  }
}

