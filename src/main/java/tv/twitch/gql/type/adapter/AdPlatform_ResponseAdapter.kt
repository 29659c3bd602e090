/*
 * Maps AdPlatform to and from its JSON string form, decoding with safeValueOf and encoding with
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AdPlatform

object AdPlatform_ResponseAdapter : Adapter<AdPlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdPlatform {
    // The !! throws on a null value. Unrecognized strings are handled by safeValueOf, not here.
    val rawValue = reader.nextString()!!
    return AdPlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdPlatform,
  ) {
    writer.value(value.rawValue)
  }
}
