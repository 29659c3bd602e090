/*
 * Reads StreamerShelfType through safeValueOf and writes it as its rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StreamerShelfType

object StreamerShelfType_ResponseAdapter : Adapter<StreamerShelfType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamerShelfType {
    val rawValue = reader.nextString()!!
    return StreamerShelfType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamerShelfType,
  ) {
    // Only the value is written here. The field name comes from whatever adapter delegates to this
    // one.
    writer.value(value.rawValue)
  }
}
