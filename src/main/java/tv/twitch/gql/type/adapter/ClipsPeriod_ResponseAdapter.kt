/*
 * Maps ClipsPeriod to and from its JSON string form, reading through safeValueOf and writing
 * rawValue, with no object or array structure around it.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClipsPeriod

object ClipsPeriod_ResponseAdapter : Adapter<ClipsPeriod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsPeriod {
    val rawValue = reader.nextString()!!
    return ClipsPeriod.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipsPeriod,
  ) {
    // rawValue is written as a bare JSON string value, so the caller must already have written the
    // field name.
    writer.value(value.rawValue)
  }
}
