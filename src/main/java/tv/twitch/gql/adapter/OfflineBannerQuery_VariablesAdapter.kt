/*
 * Writes the optional channelId variable of OfflineBannerQuery, and writes it only when the caller
 * supplied it.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.OfflineBannerQuery

object OfflineBannerQuery_VariablesAdapter : Adapter<OfflineBannerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfflineBannerQuery {
    // Variables are only written for the request, so this throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfflineBannerQuery) {
    // Optional.Absent skips the field entirely, while Optional.Present(null) goes on to write an
    // explicit JSON null.
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelId)
    }
  }
}

