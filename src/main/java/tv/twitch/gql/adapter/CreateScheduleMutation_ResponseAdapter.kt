/*
 * Converts the create-schedule mutation response between JSON and its model classes, with one
 * nested adapter object per level. Data holds "createSchedule", which holds "channel" and "error";
 * the channel holds "id" and "schedule", and the schedule holds "id". Each fromJson matches keys
 * by their index in its RESPONSE_NAMES, passes nested objects to the next adapter through
 * obj().nullable(), then builds the model. Each toJson writes every key in a fixed order, with
 * JSON null for absent nullable values. The adapters keep no state beyond their constant name
 * lists.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleMutation
import tv.twitch.gql.type.CreateScheduleError
import tv.twitch.gql.type.adapter.CreateScheduleError_ResponseAdapter

object CreateScheduleMutation_ResponseAdapter {
  object Data : Adapter<CreateScheduleMutation.Data> {
    /**
     * selectName returns the key's position in this list, and the when branches below are keyed on
     * those positions, so reordering the list means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("createSchedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleMutation.Data {
      var _createSchedule: CreateScheduleMutation.CreateSchedule? = null
      // The loop ends once selectName gives an index outside the list; a missing or null
      // "createSchedule" leaves the field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createSchedule = CreateSchedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateScheduleMutation.Data(
        createSchedule = _createSchedule
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleMutation.Data) {
      writer.name("createSchedule")
      CreateSchedule.obj().nullable().toJson(writer, customScalarAdapters, value.createSchedule)
    }
  }

  object CreateSchedule : Adapter<CreateScheduleMutation.CreateSchedule> {
    private val RESPONSE_NAMES: List<String> = listOf("channel", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleMutation.CreateSchedule {
      var _channel: CreateScheduleMutation.Channel? = null
      var _error: CreateScheduleError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          // The error value goes through its own adapter wrapped in nullable(), so a JSON null
          // gives a null error.
          1 -> _error = CreateScheduleError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateScheduleMutation.CreateSchedule(
        channel = _channel,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleMutation.CreateSchedule) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("error")
      CreateScheduleError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Channel : Adapter<CreateScheduleMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "schedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleMutation.Channel {
      var _id: String? = null
      var _schedule: CreateScheduleMutation.Schedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without the buffering flag is used because Schedule reads its single field
          // straight through and never rewinds.
          1 -> _schedule = Schedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when "id" never appeared, since the channel id is required;
      // "schedule" may stay null.
      return CreateScheduleMutation.Channel(
        id = _id!!,
        schedule = _schedule
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleMutation.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("schedule")
      Schedule.obj().nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
  }

  object Schedule : Adapter<CreateScheduleMutation.Schedule> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleMutation.Schedule {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As with Channel, a response without "id" fails here with a NullPointerException.
      return CreateScheduleMutation.Schedule(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleMutation.Schedule) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

