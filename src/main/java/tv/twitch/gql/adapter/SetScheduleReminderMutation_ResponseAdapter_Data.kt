package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.SetScheduleReminderMutation.Data
import tv.twitch.gql.SetScheduleReminderMutation.SetScheduleReminder

/**
 * Root adapter for the schedule reminder mutation; the reminder object is optional.
 */
object `SetScheduleReminderMutation_ResponseAdapter$Data` : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _setScheduleReminder: SetScheduleReminder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads the nested object straight from the stream; nullable() maps JSON null
        // to null.
        0 -> _setScheduleReminder = `SetScheduleReminderMutation_ResponseAdapter$SetScheduleReminder`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      setScheduleReminder = _setScheduleReminder
    )
  }

  /**
   * Writes the field name even when the value is null, so the key is always present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("setScheduleReminder")
    `SetScheduleReminderMutation_ResponseAdapter$SetScheduleReminder`.obj(false).nullable().toJson(writer, customScalarAdapters, value.setScheduleReminder)
  }

  private val RESPONSE_NAMES = listOf("setScheduleReminder")
}
