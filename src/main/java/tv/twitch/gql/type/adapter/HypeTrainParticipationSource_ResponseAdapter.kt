/*
 * Encodes HypeTrainParticipationSource as its rawValue string and decodes a string token with
 * safeValueOf, keeping no state of its own.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainParticipationSource

object HypeTrainParticipationSource_ResponseAdapter : Adapter<HypeTrainParticipationSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainParticipationSource {
    // !! makes a JSON null fail with NullPointerException instead of returning a null enum.
    val rawValue = reader.nextString()!!
    return HypeTrainParticipationSource.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainParticipationSource,
  ) {
    writer.value(value.rawValue)
  }
}
