/*
 * Adapts the HypeTrainParticipationAction enum to and from a JSON string token without keeping any
 * state, using safeValueOf on read and rawValue on write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainParticipationAction

object HypeTrainParticipationAction_ResponseAdapter : Adapter<HypeTrainParticipationAction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainParticipationAction {
    // Consumes exactly one token; a null value fails at !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return HypeTrainParticipationAction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainParticipationAction,
  ) {
    writer.value(value.rawValue)
  }
}
