/*
 * Converts SponsorshipBackgroundType to and from JSON: the enum's rawValue is written, and a read
 * string goes to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SponsorshipBackgroundType

object SponsorshipBackgroundType_ResponseAdapter : Adapter<SponsorshipBackgroundType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SponsorshipBackgroundType {
    // A JSON null stops at the !! with a NullPointerException rather than producing a value.
    val rawValue = reader.nextString()!!
    return SponsorshipBackgroundType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SponsorshipBackgroundType,
  ) {
    writer.value(value.rawValue)
  }
}
