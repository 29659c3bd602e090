/*
 * Converts the result of the schedule-resume mutation between JSON and Kotlin objects. Data reads
 * the top-level "resumeSchedule" object, and ResumeSchedule reads an optional error enum and an
 * optional schedule. Schedule reads the schedule object twice: first for its __typename, then
 * through the shared schedule fragment adapter. That second pass needs the reader to return to the
 * object's start, so ResumeSchedule wraps Schedule with obj(true), which buffers the object. When
 * writing, Schedule emits __typename and lets the fragment adapter add its own fields to the same
 * object.
 */
@file:Suppress(
    "BooleanMethodIsAlwaysInverted",
    "NAME_SHADOWING",
    "NestedLambdaShadowedImplicitParameter",
    "RedundantExplicitType",
    "RedundantVisibilityModifier",
    "RemoveExplicitTypeArguments",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "unused",
)

package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ResumeScheduleMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.ResumeScheduleError
import tv.twitch.gql.type.adapter.ResumeScheduleError_ResponseAdapter

object ResumeScheduleMutation_ResponseAdapter {
  object Data : Adapter<ResumeScheduleMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResumeScheduleMutation.Data {
      // Stays null when the field is missing or JSON null, and Data accepts that.
      var resumeSchedule: ResumeScheduleMutation.ResumeSchedule? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resumeSchedule = ResumeSchedule.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return ResumeScheduleMutation.Data(
          resumeSchedule = resumeSchedule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResumeScheduleMutation.Data
    ) {
      writer.name("resumeSchedule")
      ResumeSchedule.obj().nullable().toJson(writer, customScalarAdapters,
          value.resumeSchedule)
    }

    /**
     * The index 0 returned by selectName refers to this single name.
     */
    private val RESPONSE_NAMES: List<String> = listOf("resumeSchedule")
  }

  object ResumeSchedule : Adapter<ResumeScheduleMutation.ResumeSchedule> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResumeScheduleMutation.ResumeSchedule {
      // Both fields are nullable, so ResumeSchedule never fails over a missing error or schedule.
      var error: ResumeScheduleError? = null
      var schedule: ResumeScheduleMutation.Schedule? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as null before the enum adapter would try to
          // decode it.
          0 -> error =
              ResumeScheduleError_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The true argument buffers the schedule object, which the rewind in Schedule.fromJson
          // relies on to read it a second time.
          1 -> schedule = Schedule.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResumeScheduleMutation.ResumeSchedule(
          error = error,
          schedule = schedule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResumeScheduleMutation.ResumeSchedule
    ) {
      writer.name("error")
      ResumeScheduleError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.error)
      writer.name("schedule")
      // The same buffered, nullable wrapper as in fromJson keeps the written shape equal to the
      // shape that is read.
      Schedule.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
    }

    private val RESPONSE_NAMES: List<String> = listOf("error", "schedule")
  }

  object Schedule : Adapter<ResumeScheduleMutation.Schedule> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResumeScheduleMutation.Schedule {
      // Only __typename is captured in this first pass; the remaining fields are left to the
      // fragment adapter.
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Go back to the start of the object so the fragment adapter can read it again
      reader.rewind()
      // The fragment adapter reads the same object again from its start and picks out its own
      // fields. As a result, the schedule data is held in scheduleFragment rather than in this
      // class.
      val scheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is required, so !! throws if the schedule object had none.
      return ResumeScheduleMutation.Schedule(
          __typename = __typename!!,
          scheduleFragment = scheduleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResumeScheduleMutation.Schedule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened, so the fragment's fields are written next to __typename in the
      // same JSON object.
      ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters,
          value.scheduleFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
