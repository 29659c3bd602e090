/*
 * Turns HypeTrainEndReason into its JSON string and back: reading calls safeValueOf on the raw
 * text, and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainEndReason

object HypeTrainEndReason_ResponseAdapter : Adapter<HypeTrainEndReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainEndReason {
    // The reader must be positioned on a string token; a null triggers NullPointerException
    // through !!.
    val rawValue = reader.nextString()!!
    return HypeTrainEndReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainEndReason,
  ) {
    writer.value(value.rawValue)
  }
}
