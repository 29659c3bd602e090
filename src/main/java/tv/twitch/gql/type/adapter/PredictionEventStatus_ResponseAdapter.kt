/*
 * Maps PredictionEventStatus to and from JSON: fromJson reads one string and resolves it with
 * safeValueOf, and toJson writes rawValue so the written text matches what is read.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PredictionEventStatus

object PredictionEventStatus_ResponseAdapter : Adapter<PredictionEventStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventStatus {
    // nextString returning null makes the !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return PredictionEventStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PredictionEventStatus,
  ) {
    writer.value(value.rawValue)
  }
}
