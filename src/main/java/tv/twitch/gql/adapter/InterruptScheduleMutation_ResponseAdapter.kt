/*
 * Converts the JSON response of InterruptScheduleMutation to and from its model. Data holds the
 * optional interruptSchedule result, which carries an optional error and an optional schedule;
 * both are read through obj(true) because Error and Schedule rewind their object. Error uses
 * __typename to decide whether to read the object again as OnInterruptScheduleBoundsError, and
 * Schedule always reads it again as ScheduleFragment. toJson mirrors this by writing __typename
 * and the plain fields, then the fragment's fields into the same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.InterruptScheduleMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.type.InterruptScheduleErrorCode
import tv.twitch.gql.type.adapter.InterruptScheduleErrorCode_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter
object InterruptScheduleMutation_ResponseAdapter {
/**
 * A missing or null interruptSchedule key yields Data(interruptSchedule = null), and toJson writes
 * the key either way.
 */
object Data: Adapter<InterruptScheduleMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "interruptSchedule"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation.Data {
    var _interruptSchedule: InterruptScheduleMutation.InterruptSchedule? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _interruptSchedule =
            InterruptSchedule.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InterruptScheduleMutation.Data(interruptSchedule = _interruptSchedule)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.Data) {
    writer.name("interruptSchedule")
    InterruptSchedule.obj().nullable().toJson(writer,
        customScalarAdapters, value.interruptSchedule)
  }
}

/**
 * Reads __typename and code first; the bounds fields are read in a second pass only when the type
 * check below matches.
 */
object Error: Adapter<InterruptScheduleMutation.Error> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "code"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation.Error {
    var __typename: String? = null
    var code: InterruptScheduleErrorCode? = null
    var onInterruptScheduleBoundsError: InterruptScheduleMutation.OnInterruptScheduleBoundsError? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = InterruptScheduleErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The check smart-casts __typename to String for the evaluate call and the constructor below;
    // an error object without it fails with this IllegalStateException.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // True when __typename is InterruptScheduleBoundsError. For example, such an error with
    // minimum 5 and maximum 60 gets a bounds part holding 5 and 60, while any other type name
    // leaves onInterruptScheduleBoundsError null.
    if (possibleTypes("InterruptScheduleBoundsError").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Read the same object again for the inline fragment fields
      reader.rewind()
      // The rewind works because InterruptSchedule reads error through Error.obj(true). minimum
      // and maximum were passed over by the first loop, which lists only __typename and code.
      onInterruptScheduleBoundsError = OnInterruptScheduleBoundsError.fromJson(reader, customScalarAdapters)
    }
    return InterruptScheduleMutation.Error(
      __typename = __typename,
      code = code!!,
      onInterruptScheduleBoundsError = onInterruptScheduleBoundsError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.Error) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("code")
    InterruptScheduleErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.code)
    // The bounds fields are written into the same object after code only when present, so a plain
    // error writes just __typename and code.
    if (value.onInterruptScheduleBoundsError != null) {
       OnInterruptScheduleBoundsError.toJson(writer, customScalarAdapters, value.onInterruptScheduleBoundsError)
    }
  }
}

/**
 * Both parts are optional, so either, both or neither may be null in the result.
 */
object InterruptSchedule: Adapter<InterruptScheduleMutation.InterruptSchedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "error",
    "schedule"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InterruptScheduleMutation.InterruptSchedule {
    var _error: InterruptScheduleMutation.Error? = null
    var _schedule: InterruptScheduleMutation.Schedule? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each object so Error and Schedule can rewind it, and nullable() passes
        // a JSON null through as null.
        0 -> _error =
            Error.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _schedule =
            Schedule.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InterruptScheduleMutation.InterruptSchedule(
      error = _error,
      schedule = _schedule
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      InterruptScheduleMutation.InterruptSchedule) {
    writer.name("error")
    Error.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.error)
    writer.name("schedule")
    Schedule.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.schedule)
  }
}

/**
 * Fields of the bounds-error inline fragment. Both are nullable ints, so a missing or null minimum
 * or maximum stays null instead of failing.
 */
object OnInterruptScheduleBoundsError: Adapter<InterruptScheduleMutation.OnInterruptScheduleBoundsError> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "minimum",
    "maximum"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InterruptScheduleMutation.OnInterruptScheduleBoundsError {
    var _minimum: Int? = null
    var _maximum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _maximum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InterruptScheduleMutation.OnInterruptScheduleBoundsError(
      minimum = _minimum,
      maximum = _maximum
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.OnInterruptScheduleBoundsError) {
    writer.name("minimum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
    writer.name("maximum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximum)
  }
}

/**
 * Reads __typename, then decodes the whole object again as ScheduleFragment; the rewind depends on
 * InterruptSchedule using Schedule.obj(true).
 */
object Schedule: Adapter<InterruptScheduleMutation.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation.Schedule {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // Unlike in Error, the fragment is read for every schedule, whatever its __typename.
    val scheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader, customScalarAdapters)
    return InterruptScheduleMutation.Schedule(
      __typename = __typename!!,
      scheduleFragment = scheduleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.Schedule) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the schedule object after __typename, with no key of
    // their own.
    ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters,
        value.scheduleFragment)
  }
}
}
