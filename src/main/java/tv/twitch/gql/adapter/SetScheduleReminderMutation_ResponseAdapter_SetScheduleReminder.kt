package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.SetScheduleReminderMutation.Error
import tv.twitch.gql.SetScheduleReminderMutation.SetScheduleReminder

/**
 * Reminder result that carries either an optional error object or an optional enabled flag; both
 * may be null.
 */
object `SetScheduleReminderMutation_ResponseAdapter$SetScheduleReminder` : Adapter<SetScheduleReminder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminder {
    var _error: Error? = null
    var _isEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null "error" gives null; otherwise the Error adapter parses it, requiring its
        // code.
        0 -> _error = `SetScheduleReminderMutation_ResponseAdapter$Error`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts a JSON null, so a missing or null flag stays null.
        1 -> _isEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SetScheduleReminder(
      error = _error,
      isEnabled = _isEnabled
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetScheduleReminder) {
    writer.name("error")
    `SetScheduleReminderMutation_ResponseAdapter$Error`.obj(false).nullable().toJson(writer, customScalarAdapters, value.error)
    writer.name("isEnabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
  }

  /**
   * Index order must match the when branches: 0 is "error", 1 is "isEnabled".
   */
  private val RESPONSE_NAMES = listOf("error", "isEnabled")
}
