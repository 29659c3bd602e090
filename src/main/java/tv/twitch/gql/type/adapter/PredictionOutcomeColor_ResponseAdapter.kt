/*
 * Reads a PredictionOutcomeColor from a single JSON string token via safeValueOf, and writes it
 * back as that value's rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PredictionOutcomeColor

object PredictionOutcomeColor_ResponseAdapter : Adapter<PredictionOutcomeColor> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionOutcomeColor {
    // The !! turns a null token into a NullPointerException instead of passing null to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return PredictionOutcomeColor.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PredictionOutcomeColor,
  ) {
    writer.value(value.rawValue)
  }
}
