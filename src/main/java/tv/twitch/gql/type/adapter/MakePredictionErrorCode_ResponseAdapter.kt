/*
 * Maps MakePredictionErrorCode to and from a scalar JSON string: text goes through safeValueOf,
 * and the enum is written as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.MakePredictionErrorCode

object MakePredictionErrorCode_ResponseAdapter : Adapter<MakePredictionErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakePredictionErrorCode {
    // A null error code in the JSON throws NullPointerException at !!.
    val rawValue = reader.nextString()!!
    return MakePredictionErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MakePredictionErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
