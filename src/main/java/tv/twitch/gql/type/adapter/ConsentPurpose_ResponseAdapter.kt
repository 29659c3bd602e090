/*
 * Converts ConsentPurpose to and from its JSON string form, reading through safeValueOf and
 * writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentPurpose

object ConsentPurpose_ResponseAdapter : Adapter<ConsentPurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentPurpose {
    val rawValue = reader.nextString()!!
    return ConsentPurpose.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentPurpose,
  ) {
    // Writes only the bare string value; the field name has to be written by the caller
    // beforehand.
    writer.value(value.rawValue)
  }
}
