package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode
import tv.twitch.gql.type.adapter.CreateScheduleSegmentErrorCode_ResponseAdapter

/**
 * Describes why a segment could not be created: a required code, plus an optional conflicting
 * segment and optional maximum and minimum values.
 */
public object `CreateScheduleSegmentMutation_ResponseAdapter$Error` : Adapter<CreateScheduleSegmentMutation.Error> {
  private val RESPONSE_NAMES: List<String> = listOf("code", "conflictingSegment", "maximum", "minimum")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Error {
    var code: CreateScheduleSegmentErrorCode? = null
    var conflictingSegment: CreateScheduleSegmentMutation.ConflictingSegment? = null
    var maximum: Int? = null
    var minimum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The code adapter is used without nullable(), so a JSON null here is handed straight to
        // it.
        0 -> code = CreateScheduleSegmentErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) lets the ConflictingSegment adapter rewind to read its fragment from the same
        // object.
        1 -> conflictingSegment = `CreateScheduleSegmentMutation_ResponseAdapter$ConflictingSegment`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> maximum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> minimum = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Parsing fails with a NullPointerException when "code" never appears in the response.
    return CreateScheduleSegmentMutation.Error(
      code = code!!,
      conflictingSegment = conflictingSegment,
      maximum = maximum,
      minimum = minimum
    )
  }

  /**
   * Writes all four keys in a fixed order; nullable fields are written as JSON null when absent.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Error) {
    writer.name("code")
    CreateScheduleSegmentErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("conflictingSegment")
    `CreateScheduleSegmentMutation_ResponseAdapter$ConflictingSegment`.obj(true).nullable().toJson(writer, customScalarAdapters, value.conflictingSegment)
    writer.name("maximum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximum)
    writer.name("minimum")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimum)
  }
}
