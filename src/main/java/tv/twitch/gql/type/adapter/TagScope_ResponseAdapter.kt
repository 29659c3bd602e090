/*
 * Reads a TagScope from a JSON string via safeValueOf and writes it back as its rawValue string;
 * neither direction involves an object or a field name.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.TagScope

object TagScope_ResponseAdapter : Adapter<TagScope> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagScope {
    // nextString is called once, so the reader is expected to sit on a string token; !! rejects a
    // null result.
    val rawValue = reader.nextString()!!
    return TagScope.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TagScope,
  ) {
    writer.value(value.rawValue)
  }
}
