/*
 * Reads and writes UpdateLiveUpNotificationValidationErrorCode as a plain JSON string, turning
 * parsed text into the enum with safeValueOf and writing the enum out as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationErrorCode

object UpdateLiveUpNotificationValidationErrorCode_ResponseAdapter : Adapter<UpdateLiveUpNotificationValidationErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiveUpNotificationValidationErrorCode {
    // nextString consumes the current token, and !! turns a null result into a
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return UpdateLiveUpNotificationValidationErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLiveUpNotificationValidationErrorCode,
  ) {
    // The output is a single string, and customScalarAdapters plays no part.
    writer.value(value.rawValue)
  }
}
