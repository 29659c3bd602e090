/*
 * Serializes TrackingPixelType as a plain JSON string in both directions: parsing consumes one
 * string and passes it to safeValueOf, and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.TrackingPixelType

object TrackingPixelType_ResponseAdapter : Adapter<TrackingPixelType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrackingPixelType {
    // A null string stops parsing here with a NullPointerException from !!, so it never reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return TrackingPixelType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrackingPixelType,
  ) {
    // Writing uses rawValue, not the enum's Kotlin name, so the output text is whatever rawValue
    // holds.
    writer.value(value.rawValue)
  }
}
