/*
 * Converts the notifications-enrollment mutation response between JSON and its model classes. Data
 * wraps a nullable setNotificationsEnrollment object, which in turn carries a nullable error code
 * handled by the imported enum adapter. Each fromJson calls selectName against its own
 * RESPONSE_NAMES, skips keys that are not listed and stops at the end of the object.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.SetNotificationsEnrollmentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.SetNotificationsEnrollmentErrorCode
import tv.twitch.gql.type.adapter.SetNotificationsEnrollmentErrorCode_ResponseAdapter

object SetNotificationsEnrollmentMutation_ResponseAdapter {
/**
 * Reads and writes the mutation's SetNotificationsEnrollmentMutation.Data root, which has one field; it is nullable, so a missing or
 * null object leaves it null.
 */
object Data : Adapter<SetNotificationsEnrollmentMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollmentMutation.Data {
    var _setNotificationsEnrollment: SetNotificationsEnrollmentMutation.SetNotificationsEnrollment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads without buffering, because nothing below rewinds the reader.
        0 -> _setNotificationsEnrollment = SetNotificationsEnrollment.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SetNotificationsEnrollmentMutation.Data(
      setNotificationsEnrollment = _setNotificationsEnrollment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetNotificationsEnrollmentMutation.Data) {
    writer.name("setNotificationsEnrollment")
    SetNotificationsEnrollment.obj(false).nullable().toJson(writer, customScalarAdapters, value.setNotificationsEnrollment)
  }

  /**
   * Declaring this after the methods is fine, because the object's properties are initialised on
   * first access, before fromJson can run.
   */
  private val RESPONSE_NAMES = listOf("setNotificationsEnrollment")
}

/**
 * Reads the mutation's result object, which carries only an optional error code.
 */
object SetNotificationsEnrollment : Adapter<SetNotificationsEnrollmentMutation.SetNotificationsEnrollment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollmentMutation.SetNotificationsEnrollment {
    var _error: SetNotificationsEnrollmentErrorCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The error stays null when the key is absent or its value is JSON null.
        0 -> _error = SetNotificationsEnrollmentErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SetNotificationsEnrollmentMutation.SetNotificationsEnrollment(
      error = _error
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetNotificationsEnrollmentMutation.SetNotificationsEnrollment) {
    writer.name("error")
    // A null error is written as JSON null, so the "error" key is always present in the output.
    SetNotificationsEnrollmentErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }

  private val RESPONSE_NAMES = listOf("error")
}
}
