package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.InterruptScheduleMutation

/**
 * Maps the mutation's top-level data object, which holds only the nullable "interruptSchedule"
 * field.
 */
object `InterruptScheduleMutation_ResponseAdapter$Data`: Adapter<InterruptScheduleMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "interruptSchedule"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation.Data {
    var _interruptSchedule: InterruptScheduleMutation.InterruptSchedule? = null
    while (true) {
      // selectName returns the index in RESPONSE_NAMES; any other value ends the loop, so unknown
      // fields are not read here.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _interruptSchedule =
            `InterruptScheduleMutation_ResponseAdapter$InterruptSchedule`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null "interruptSchedule" leaves this null rather than failing.
    return InterruptScheduleMutation.Data(interruptSchedule = _interruptSchedule)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.Data) {
    writer.name("interruptSchedule")
    `InterruptScheduleMutation_ResponseAdapter$InterruptSchedule`.obj().nullable().toJson(writer,
        customScalarAdapters, value.interruptSchedule)
  }
}
