/*
 * Serializes the HypeTrainConductorType enum as a plain JSON string and parses it back through
 * safeValueOf. It holds no state between calls.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainConductorType

object HypeTrainConductorType_ResponseAdapter : Adapter<HypeTrainConductorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainConductorType {
    // Expects a string token; a JSON null makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return HypeTrainConductorType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainConductorType,
  ) {
    writer.value(value.rawValue)
  }
}
