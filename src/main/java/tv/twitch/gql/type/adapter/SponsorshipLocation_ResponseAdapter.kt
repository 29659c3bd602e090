/*
 * Reads and writes SponsorshipLocation as a JSON string: safeValueOf maps the text read in, and
 * rawValue is written out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SponsorshipLocation

object SponsorshipLocation_ResponseAdapter : Adapter<SponsorshipLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SponsorshipLocation {
    // The !! requires a string token, so a null here throws.
    val rawValue = reader.nextString()!!
    return SponsorshipLocation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SponsorshipLocation,
  ) {
    writer.value(value.rawValue)
  }
}
