package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.SetScheduleReminderMutation.Error
import tv.twitch.gql.type.SetScheduleReminderErrorCode
import tv.twitch.gql.type.adapter.SetScheduleReminderErrorCode_ResponseAdapter

/**
 * Decodes an error with a required code and an optional message.
 */
object `SetScheduleReminderMutation_ResponseAdapter$Error` : Adapter<Error> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
    var _code: SetScheduleReminderErrorCode? = null
    var _message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The code adapter is not wrapped in nullable(), so a JSON null code cannot be read.
        0 -> _code = SetScheduleReminderErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // code uses !!, so a response without "code" throws here; message may stay null.
    return Error(
      code = _code!!,
      message = _message
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
    writer.name("code")
    SetScheduleReminderErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  private val RESPONSE_NAMES = listOf("code", "message")
}
