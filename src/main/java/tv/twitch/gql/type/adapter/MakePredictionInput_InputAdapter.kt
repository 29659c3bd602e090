/*
 * Writes a MakePredictionInput as four JSON fields in a fixed order: eventID, outcomeID, points
 * and transactionID. Reading one is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.MakePredictionInput

object MakePredictionInput_InputAdapter : Adapter<MakePredictionInput> {
  /**
   * Input objects are only sent, so decoding one always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakePredictionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MakePredictionInput,
  ) {
    // Only name/value pairs are written, with no braces, so the caller must open the JSON object
    // before this call and close it after.
    writer.name("eventID")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventID)
    writer.name("outcomeID")
    StringAdapter.toJson(writer, customScalarAdapters, value.outcomeID)
    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("transactionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionID)
  }
}
