/*
 * Converts HeroPreset values between the enum and its JSON string, reading through safeValueOf and
 * writing the rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HeroPreset

object HeroPreset_ResponseAdapter : Adapter<HeroPreset> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroPreset {
    // A null token fails here with NullPointerException from !!, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return HeroPreset.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeroPreset,
  ) {
    writer.value(value.rawValue)
  }
}
