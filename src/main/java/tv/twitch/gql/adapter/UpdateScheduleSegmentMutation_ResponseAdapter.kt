/*
 * Converts the JSON response of the schedule segment update mutation into
 * UpdateScheduleSegmentMutation model objects and writes those objects back as JSON. Data holds an
 * optional UpdateScheduleSegment, which in turn holds an optional Error and an optional Schedule;
 * an Error may carry a ConflictingSegment. ConflictingSegment and Schedule each read their
 * __typename first, then rewind the reader so a fragment adapter can read the same object again.
 * The parents wrap these two adapters with obj(true), which buffers the object so that rewind is
 * possible.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateScheduleSegmentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.UpdateScheduleSegmentErrorCode
import tv.twitch.gql.type.adapter.UpdateScheduleSegmentErrorCode_ResponseAdapter

public object UpdateScheduleSegmentMutation_ResponseAdapter {
  /**
   * Builds a ConflictingSegment from one JSON object, reading it twice: once for __typename here
   * and once for the schedule segment fragment's fields.
   */
  public object ConflictingSegment : Adapter<UpdateScheduleSegmentMutation.ConflictingSegment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateScheduleSegmentMutation.ConflictingSegment {
      var __typename: String? =
          null
      while (true) {
        // selectName gives the index of the current name in RESPONSE_NAMES, so 0 means
        // "__typename"; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter starts again at the beginning of the buffered object, so it sees
      // every field, including the ones this loop did not read.
      val scheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)

      // If the response has no __typename, the !! throws a NullPointerException, so the whole
      // response fails to parse.
      return UpdateScheduleSegmentMutation.ConflictingSegment(
        __typename = __typename!!,
        scheduleSegmentFragment = scheduleSegmentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateScheduleSegmentMutation.ConflictingSegment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object as __typename, not into a nested
      // object, which matches how fromJson reads them.
      ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
    }
  }

  /**
   * Top-level adapter for the mutation's data object; its only field may be null.
   */
  public object Data : Adapter<UpdateScheduleSegmentMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "updateScheduleSegment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateScheduleSegmentMutation.Data {
      var updateScheduleSegment: UpdateScheduleSegmentMutation.UpdateScheduleSegment? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the object straight from the stream with no buffering, which is
          // enough because UpdateScheduleSegment never rewinds. nullable() turns a JSON null into
          // a Kotlin null.
          0 -> updateScheduleSegment =
              UpdateScheduleSegment.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateScheduleSegmentMutation.Data(
        updateScheduleSegment = updateScheduleSegment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateScheduleSegmentMutation.Data
    ) {
      writer.name("updateScheduleSegment")
      UpdateScheduleSegment.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateScheduleSegment)
    }
  }

  /**
   * Reads the error part of the result. Only code is required; conflictingSegment, maximum and
   * minimum may each be missing or null.
   */
  public object Error : Adapter<UpdateScheduleSegmentMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "conflictingSegment",
      "maximum",
      "minimum"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateScheduleSegmentMutation.Error {
      var code: UpdateScheduleSegmentErrorCode? = null
      var conflictingSegment: UpdateScheduleSegmentMutation.ConflictingSegment? = null
      var maximum: Int? = null
      var minimum: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code =
              UpdateScheduleSegmentErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)

          // Buffering (true) is needed here because ConflictingSegment.fromJson calls
          // reader.rewind on this object.
          1 -> conflictingSegment =
              ConflictingSegment.obj(
              true).nullable().fromJson(reader, customScalarAdapters)

          // NullableIntAdapter accepts a JSON null. If the field is absent, maximum also stays
          // null, so the two cases give the same result.
          2 -> maximum = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          3 -> minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // A missing code makes the !! throw. The other three fields pass through as they are.
      return UpdateScheduleSegmentMutation.Error(
        code = code!!,
        conflictingSegment = conflictingSegment,
        maximum = maximum,
        minimum = minimum
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateScheduleSegmentMutation.Error
    ) {
      writer.name("code")
      UpdateScheduleSegmentErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("conflictingSegment")
      ConflictingSegment.obj(true).nullable().toJson(writer, customScalarAdapters, value.conflictingSegment)
      writer.name("maximum")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximum)
      writer.name("minimum")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
    }
  }

  /**
   * Works like ConflictingSegment, but pairs __typename with the schedule fragment instead of the
   * segment fragment.
   */
  public object Schedule : Adapter<UpdateScheduleSegmentMutation.Schedule> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateScheduleSegmentMutation.Schedule {
      var __typename: String? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // This relies on the object being buffered by the caller's obj(true); otherwise rewind could
      // not return to the object's start.
      val scheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader, customScalarAdapters)

      return UpdateScheduleSegmentMutation.Schedule(
        __typename = __typename!!,
        scheduleFragment = scheduleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateScheduleSegmentMutation.Schedule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters, value.scheduleFragment)
    }
  }

  /**
   * Holds the outcome of the update: an error object, a schedule, or neither, since both fields
   * are nullable and nothing here requires exactly one of them.
   */
  public object UpdateScheduleSegment : Adapter<UpdateScheduleSegmentMutation.UpdateScheduleSegment>
      {
    private val RESPONSE_NAMES: List<String> = listOf(
      "error",
      "schedule"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateScheduleSegmentMutation.UpdateScheduleSegment {
      var error: UpdateScheduleSegmentMutation.Error? = null
      var schedule: UpdateScheduleSegmentMutation.Schedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Error does not rewind, so it is read unbuffered.
          0 -> error = Error.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          // Schedule rewinds to read its fragment, so this object must be buffered.
          1 -> schedule = Schedule.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateScheduleSegmentMutation.UpdateScheduleSegment(
        error = error,
        schedule = schedule
      )
    }

    /**
     * Both names are always written, and a null value comes out as a JSON null rather than being
     * left out. The buffering flags match the ones used in fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateScheduleSegmentMutation.UpdateScheduleSegment
    ) {
      writer.name("error")
      Error.obj(false).nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("schedule")
      Schedule.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
  }
}
