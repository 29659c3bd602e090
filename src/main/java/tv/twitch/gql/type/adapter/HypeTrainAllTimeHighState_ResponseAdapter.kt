/*
 * Reads and writes HypeTrainAllTimeHighState as a bare JSON string with no object wrapper, so it
 * can sit anywhere a scalar is expected.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainAllTimeHighState

object HypeTrainAllTimeHighState_ResponseAdapter : Adapter<HypeTrainAllTimeHighState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainAllTimeHighState {
    // nextString consumes the token, and !! turns a null into NullPointerException.
    val rawValue = reader.nextString()!!
    return HypeTrainAllTimeHighState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainAllTimeHighState,
  ) {
    // customScalarAdapters is unused in both directions.
    writer.value(value.rawValue)
  }
}
