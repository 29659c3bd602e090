/*
 * Converts the deleteSchedule mutation response between JSON and DeleteScheduleMutation models.
 * Data handles the top-level deleteSchedule field and passes its nested object to DeleteSchedule,
 * which reads or writes the single error field through DeleteScheduleError_ResponseAdapter. The
 * nested object is wrapped with obj() and nullable(). As a result, a JSON null becomes a Kotlin
 * null, and the wrapper, not these adapters, opens and closes the object braces.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteScheduleMutation
import tv.twitch.gql.type.DeleteScheduleError
import tv.twitch.gql.type.adapter.DeleteScheduleError_ResponseAdapter

object DeleteScheduleMutation_ResponseAdapter {

  object Data : Adapter<DeleteScheduleMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteScheduleMutation.Data {
      var _deleteSchedule: DeleteScheduleMutation.DeleteSchedule? = null
      while (true) {
        // selectName gives the index of the next listed field in RESPONSE_NAMES, and any other
        // result ends the loop. A response without deleteSchedule therefore yields Data(null)
        // instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteSchedule = DeleteSchedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteScheduleMutation.Data(_deleteSchedule)
    }

    /**
     * Positions here must match the when branches in fromJson, so "deleteSchedule" has to stay at
     * index 0.
     */
    val RESPONSE_NAMES: List<String>  = listOf(
    "deleteSchedule"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteScheduleMutation.Data) {
      writer.name("deleteSchedule")
      DeleteSchedule.obj().nullable()
      .toJson(writer, customScalarAdapters, value.deleteSchedule)
      
    }
  }

  object DeleteSchedule : Adapter<DeleteScheduleMutation.DeleteSchedule> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteScheduleMutation.DeleteSchedule {
      var _error: DeleteScheduleError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = DeleteScheduleError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteScheduleMutation.DeleteSchedule(_error)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "error"
    )

    /**
     * Only the field name and value are written here, because the enclosing braces come from the
     * obj() wrapper that Data.toJson applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteScheduleMutation.DeleteSchedule) {
      writer.name("error")
      DeleteScheduleError_ResponseAdapter.nullable()
      .toJson(writer, customScalarAdapters, value.error)
      
    }
  }
}
