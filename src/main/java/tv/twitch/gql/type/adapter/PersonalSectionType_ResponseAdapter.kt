/*
 * Reads PersonalSectionType from a JSON string through safeValueOf and writes the rawValue back
 * out. The adapter keeps no state.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PersonalSectionType

object PersonalSectionType_ResponseAdapter : Adapter<PersonalSectionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalSectionType {
    // Consumes one token; a null fails at !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return PersonalSectionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonalSectionType,
  ) {
    // The output is a bare string value.
    writer.value(value.rawValue)
  }
}
