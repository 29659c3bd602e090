/*
 * Reads and writes BroadcastType as a single JSON string, passing read text to safeValueOf and
 * writing back rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BroadcastType

object BroadcastType_ResponseAdapter : Adapter<BroadcastType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastType {
    // A null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return BroadcastType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BroadcastType,
  ) {
    writer.value(value.rawValue)
  }
}
