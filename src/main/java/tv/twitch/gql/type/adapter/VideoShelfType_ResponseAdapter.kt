/*
 * Converts VideoShelfType between enum and JSON string in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VideoShelfType

object VideoShelfType_ResponseAdapter : Adapter<VideoShelfType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoShelfType {
    // A null read throws at the !!; any other string goes to safeValueOf for the lookup.
    val rawValue = reader.nextString()!!
    return VideoShelfType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VideoShelfType,
  ) {
    // The constant goes out as its rawValue.
    writer.value(value.rawValue)
  }
}
