/*
 * Adapts HypeTrainDifficulty to JSON: the wire form is the enum's rawValue string, and parsing
 * goes through safeValueOf rather than valueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainDifficulty

object HypeTrainDifficulty_ResponseAdapter : Adapter<HypeTrainDifficulty> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainDifficulty {
    // !! rejects a null token with NullPointerException.
    val rawValue = reader.nextString()!!
    return HypeTrainDifficulty.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainDifficulty,
  ) {
    // customScalarAdapters is ignored, since no custom scalars are involved.
    writer.value(value.rawValue)
  }
}
