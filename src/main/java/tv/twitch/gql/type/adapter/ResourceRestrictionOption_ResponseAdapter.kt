/*
 * Serializes ResourceRestrictionOption as a plain JSON string in both directions. Decoding hands
 * the string to safeValueOf, and encoding writes the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ResourceRestrictionOption

object ResourceRestrictionOption_ResponseAdapter : Adapter<ResourceRestrictionOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceRestrictionOption {
    val rawValue = reader.nextString()!!
    return ResourceRestrictionOption.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceRestrictionOption,
  ) {
    // Only a bare value is written here. Whoever calls this must already have written the field
    // name, as the input adapters below do with writer.name.
    writer.value(value.rawValue)
  }
}
