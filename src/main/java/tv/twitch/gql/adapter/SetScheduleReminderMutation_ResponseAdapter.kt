/*
 * Reads and writes the schedule-reminder mutation's JSON response with Apollo Kotlin adapters.
 * Data holds an optional "setScheduleReminder" object, which SetScheduleReminder parses. That
 * object in turn holds an optional "error" object, parsed by Error, and a nullable "isEnabled"
 * flag. Each fromJson collects keys into local variables and builds its result only after the loop
 * ends. Each toJson writes every key in RESPONSE_NAMES order and writes JSON null for absent
 * optional values.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.SetScheduleReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.SetScheduleReminderErrorCode
import tv.twitch.gql.type.adapter.SetScheduleReminderErrorCode_ResponseAdapter

object SetScheduleReminderMutation_ResponseAdapter {
object Data : Adapter<SetScheduleReminderMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderMutation.Data {
    var _setScheduleReminder: SetScheduleReminderMutation.SetScheduleReminder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _setScheduleReminder = SetScheduleReminder.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the "setScheduleReminder" key gives the same Data as one with an explicit
    // null there.
    return SetScheduleReminderMutation.Data(
      setScheduleReminder = _setScheduleReminder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetScheduleReminderMutation.Data) {
    writer.name("setScheduleReminder")
    SetScheduleReminder.obj(false).nullable().toJson(writer, customScalarAdapters, value.setScheduleReminder)
  }

  private val RESPONSE_NAMES = listOf("setScheduleReminder")
}

object Error : Adapter<SetScheduleReminderMutation.Error> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderMutation.Error {
    var _code: SetScheduleReminderErrorCode? = null
    var _message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The enum value is decoded by SetScheduleReminderErrorCode_ResponseAdapter rather than by
        // a plain string adapter.
        0 -> _code = SetScheduleReminderErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // code is the only required field here. A missing "code" key leaves _code null and the !!
    // throws, while a missing "message" just gives a null message.
    return SetScheduleReminderMutation.Error(
      code = _code!!,
      message = _message
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetScheduleReminderMutation.Error) {
    writer.name("code")
    SetScheduleReminderErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  private val RESPONSE_NAMES = listOf("code", "message")
}

object SetScheduleReminder : Adapter<SetScheduleReminderMutation.SetScheduleReminder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderMutation.SetScheduleReminder {
    var _error: SetScheduleReminderMutation.Error? = null
    var _isEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null "error" gives null; otherwise the SetScheduleReminderMutation.Error adapter parses it, requiring its
        // code.
        0 -> _error = Error.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // isEnabled uses NullableBooleanAdapter, so a JSON null and an absent key both give null.
        // This differs from the required Boolean in the readable-chat-colors mutation.
        1 -> _isEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SetScheduleReminderMutation.SetScheduleReminder(
      error = _error,
      isEnabled = _isEnabled
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetScheduleReminderMutation.SetScheduleReminder) {
    writer.name("error")
    // A null error is written as JSON null. Otherwise it is written as a nested object with "code"
    // and then "message".
    Error.obj(false).nullable().toJson(writer, customScalarAdapters, value.error)
    writer.name("isEnabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
  }

  private val RESPONSE_NAMES = listOf("error", "isEnabled")
}
}
