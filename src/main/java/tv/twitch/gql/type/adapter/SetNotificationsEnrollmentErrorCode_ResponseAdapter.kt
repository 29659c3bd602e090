/*
 * Reads and writes SetNotificationsEnrollmentErrorCode as a JSON string: fromJson passes the text
 * to safeValueOf, and toJson emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetNotificationsEnrollmentErrorCode

object SetNotificationsEnrollmentErrorCode_ResponseAdapter : Adapter<SetNotificationsEnrollmentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollmentErrorCode {
    // The !! makes a JSON null fail with a NullPointerException rather than produce a code.
    val rawValue = reader.nextString()!!
    return SetNotificationsEnrollmentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetNotificationsEnrollmentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
