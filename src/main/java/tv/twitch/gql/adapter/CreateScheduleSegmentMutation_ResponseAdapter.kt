/*
 * Converts the response of CreateScheduleSegmentMutation to and from its Kotlin model. Data holds
 * createScheduleSegment, which holds an optional error and an optional schedule. The error carries
 * a required code, an optional conflictingSegment and two optional integers. Schedule and
 * ConflictingSegment each read their object twice, once for __typename and again after a rewind
 * for a fragment adapter. For that reason their parents wrap them in obj(true), while the adapters
 * that read in one pass use plain obj().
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
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode
import tv.twitch.gql.type.adapter.CreateScheduleSegmentErrorCode_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter
object CreateScheduleSegmentMutation_ResponseAdapter {
/**
 * Combines the __typename of a conflicting segment with the ScheduleSegmentFragment read from the
 * same object.
 */
public object ConflictingSegment : Adapter<CreateScheduleSegmentMutation.ConflictingSegment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.ConflictingSegment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val scheduleSegmentFragment: ScheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)
    // The arguments are passed by position, so their order must match the constructor: __typename
    // first, then the fragment. typename!! throws a NullPointerException if __typename was
    // missing.
    return CreateScheduleSegmentMutation.ConflictingSegment(
      typename!!,
      scheduleSegmentFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.ConflictingSegment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
  }
}

public object CreateScheduleSegment : Adapter<CreateScheduleSegmentMutation.CreateScheduleSegment> {
  /**
   * Index 0 from selectName is error and index 1 is schedule, matching the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("error", "schedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.CreateScheduleSegment {
    var error: CreateScheduleSegmentMutation.Error? = null
    var schedule: CreateScheduleSegmentMutation.Schedule? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Error reads its fields in one pass, so obj() without buffering is used. Schedule
        // rewinds, so it gets obj(true).
        0 -> error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> schedule = Schedule.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either field can be null; the code does not check that exactly one of them is set.
    return CreateScheduleSegmentMutation.CreateScheduleSegment(
      error = error,
      schedule = schedule
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.CreateScheduleSegment) {
    writer.name("error")
    // Both fields are written every time, and a null one is written as JSON null.
    Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    writer.name("schedule")
    // The writer uses the same obj(true) wrapping as the reader for Schedule.
    Schedule.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
  }
}

public object Data : Adapter<CreateScheduleSegmentMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createScheduleSegment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Data {
    var createScheduleSegment: CreateScheduleSegmentMutation.CreateScheduleSegment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() is used because CreateScheduleSegment does not rewind; only its schedule
        // child needs buffering.
        0 -> createScheduleSegment = CreateScheduleSegment.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // createScheduleSegment is null when the field is missing or null.
    return CreateScheduleSegmentMutation.Data(
      createScheduleSegment = createScheduleSegment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Data) {
    writer.name("createScheduleSegment")
    CreateScheduleSegment.obj().nullable().toJson(writer, customScalarAdapters, value.createScheduleSegment)
  }
}

public object Error : Adapter<CreateScheduleSegmentMutation.Error> {
  /**
   * selectName indexes follow this list: 0 is code, 1 is conflictingSegment, 2 is maximum and 3 is
   * minimum.
   */
  private val RESPONSE_NAMES: List<String> = listOf("code", "conflictingSegment", "maximum", "minimum")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Error {
    var code: CreateScheduleSegmentErrorCode? = null
    var conflictingSegment: CreateScheduleSegmentMutation.ConflictingSegment? = null
    var maximum: Int? = null
    var minimum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The code is read without nullable(), so it is handed straight to
        // CreateScheduleSegmentErrorCode_ResponseAdapter.
        0 -> code = CreateScheduleSegmentErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the segment because the ConflictingSegment adapter rewinds to read its
        // fragment.
        1 -> conflictingSegment = ConflictingSegment.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // NullableIntAdapter turns a JSON null into a null maximum, and minimum is read the same
        // way.
        2 -> maximum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // code!! throws a NullPointerException when the error object had no code. The other three
    // fields may stay null.
    return CreateScheduleSegmentMutation.Error(
      code = code!!,
      conflictingSegment = conflictingSegment,
      maximum = maximum,
      minimum = minimum
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Error) {
    // All four names are written, and conflictingSegment, maximum and minimum go out as JSON null
    // when they are null.
    writer.name("code")
    CreateScheduleSegmentErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("conflictingSegment")
    ConflictingSegment.obj(true).nullable().toJson(writer, customScalarAdapters, value.conflictingSegment)
    writer.name("maximum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximum)
    writer.name("minimum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
  }
}

public object Schedule : Adapter<CreateScheduleSegmentMutation.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename and then the ScheduleFragment from one schedule object, relying on the
   * obj(true) wrapping in CreateScheduleSegment.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Schedule {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val scheduleFragment: ScheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader, customScalarAdapters)
    // typename!! throws a NullPointerException if the schedule object had no __typename.
    return CreateScheduleSegmentMutation.Schedule(
      typename!!,
      scheduleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Schedule) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The ScheduleFragment fields are written into the same object, after __typename.
    ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters, value.scheduleFragment)
  }
}
}
