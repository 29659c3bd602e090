package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.InterruptScheduleMutation
import tv.twitch.gql.type.InterruptScheduleErrorCode
import tv.twitch.gql.type.adapter.InterruptScheduleErrorCode_ResponseAdapter

/**
 * Reads an error object and, when its type matches, also the bounds-error inline fragment from the
 * same JSON object.
 */
object `InterruptScheduleMutation_ResponseAdapter$Error`: Adapter<InterruptScheduleMutation.Error> {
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
    // The type name decides the fragment below, so an error object without it cannot be mapped.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Only a type matching "InterruptScheduleBoundsError" gets the fragment; for other types it
    // stays null.
    if (possibleTypes("InterruptScheduleBoundsError").evaluate(
        customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Read the same object again for the inline fragment fields
      reader.rewind()
      // The fragment adapter reads "minimum" and "maximum" from the rewound object, so both passes
      // see the same fields.
      onInterruptScheduleBoundsError = `InterruptScheduleMutation_ResponseAdapter$OnInterruptScheduleBoundsError`.fromJson(reader, customScalarAdapters)
    }
    // A missing or null "code" throws a NullPointerException here, since code is required.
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
    // The fragment's fields are written into the same object, with no nested name, matching how
    // they were read.
    if (value.onInterruptScheduleBoundsError != null) {
       `InterruptScheduleMutation_ResponseAdapter$OnInterruptScheduleBoundsError`.toJson(writer, customScalarAdapters, value.onInterruptScheduleBoundsError)
    }
  }
}
