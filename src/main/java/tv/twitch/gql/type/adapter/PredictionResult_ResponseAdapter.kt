/*
 * Converts PredictionResult between the enum and its JSON string: reading goes through safeValueOf
 * on the raw text, and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PredictionResult

object PredictionResult_ResponseAdapter : Adapter<PredictionResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionResult {
    // If the current token yields null, the !! throws NullPointerException here.
    val rawValue = reader.nextString()!!
    return PredictionResult.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PredictionResult,
  ) {
    writer.value(value.rawValue)
  }
}
