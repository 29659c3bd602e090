/*
 * Reads OfferPlatform from a JSON string via safeValueOf and writes it back as rawValue, keeping
 * no state between calls.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.OfferPlatform

object OfferPlatform_ResponseAdapter : Adapter<OfferPlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferPlatform {
    // Throws NullPointerException from !! if the token is null.
    val rawValue = reader.nextString()!!
    return OfferPlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferPlatform,
  ) {
    // customScalarAdapters is unused here.
    writer.value(value.rawValue)
  }
}
