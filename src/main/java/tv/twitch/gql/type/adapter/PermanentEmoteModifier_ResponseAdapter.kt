/*
 * Converts PermanentEmoteModifier between the enum and a single JSON string, reading with
 * safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PermanentEmoteModifier

object PermanentEmoteModifier_ResponseAdapter : Adapter<PermanentEmoteModifier> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PermanentEmoteModifier {
    // A null token makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return PermanentEmoteModifier.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PermanentEmoteModifier,
  ) {
    // Writes a scalar, not an object, and ignores customScalarAdapters.
    writer.value(value.rawValue)
  }
}
