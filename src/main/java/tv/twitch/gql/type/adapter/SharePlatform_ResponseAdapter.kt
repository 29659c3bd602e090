/*
 * Converts SharePlatform to and from its JSON string: rawValue is written, and a string read in
 * goes through safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SharePlatform

object SharePlatform_ResponseAdapter : Adapter<SharePlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharePlatform {
    val rawValue = reader.nextString()!!
    return SharePlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharePlatform,
  ) {
    // The value written is the enum's rawValue, the string form that fromJson passes to
    // safeValueOf.
    writer.value(value.rawValue)
  }
}
