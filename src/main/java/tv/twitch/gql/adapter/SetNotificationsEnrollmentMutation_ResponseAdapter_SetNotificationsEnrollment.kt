package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.SetNotificationsEnrollmentMutation.SetNotificationsEnrollment
import tv.twitch.gql.type.SetNotificationsEnrollmentErrorCode
import tv.twitch.gql.type.adapter.SetNotificationsEnrollmentErrorCode_ResponseAdapter

/**
 * Maps the enrollment payload, whose only field is an optional error code enum.
 */
object `SetNotificationsEnrollmentMutation_ResponseAdapter$SetNotificationsEnrollment` : Adapter<SetNotificationsEnrollment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollment {
    var _error: SetNotificationsEnrollmentErrorCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent "error" leaves _error null; otherwise the enum adapter decodes
        // the code.
        0 -> _error = SetNotificationsEnrollmentErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SetNotificationsEnrollment(
      error = _error
    )
  }

  /**
   * Always writes the "error" key, emitting JSON null when value.error is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetNotificationsEnrollment) {
    writer.name("error")
    SetNotificationsEnrollmentErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }

  private val RESPONSE_NAMES = listOf("error")
}
