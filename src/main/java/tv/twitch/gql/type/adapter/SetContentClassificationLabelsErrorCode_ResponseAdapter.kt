/*
 * Serializes SetContentClassificationLabelsErrorCode as one JSON string. fromJson resolves the
 * text through safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode

object SetContentClassificationLabelsErrorCode_ResponseAdapter : Adapter<SetContentClassificationLabelsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetContentClassificationLabelsErrorCode {
    // A null from the reader makes the !! throw NullPointerException instead of producing a value.
    val rawValue = reader.nextString()!!
    return SetContentClassificationLabelsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentClassificationLabelsErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
