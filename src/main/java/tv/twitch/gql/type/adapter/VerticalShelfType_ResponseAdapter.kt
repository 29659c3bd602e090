/*
 * Maps VerticalShelfType to and from its raw JSON string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VerticalShelfType

object VerticalShelfType_ResponseAdapter : Adapter<VerticalShelfType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfType {
    // safeValueOf resolves the string read here; a null read fails the !! first.
    val rawValue = reader.nextString()!!
    return VerticalShelfType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerticalShelfType,
  ) {
    // Writing sends rawValue, the counterpart of that lookup.
    writer.value(value.rawValue)
  }
}
