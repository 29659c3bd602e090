/*
 * Converts PanelType to its rawValue string, and back from a JSON string via safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PanelType

object PanelType_ResponseAdapter : Adapter<PanelType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PanelType {
    // !! throws NullPointerException when the token is null.
    val rawValue = reader.nextString()!!
    return PanelType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PanelType,
  ) {
    // Writes a scalar, with no object wrapper.
    writer.value(value.rawValue)
  }
}
