package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleSegmentMutation

/**
 * Top level of the mutation response, holding the single "createScheduleSegment" field.
 */
public object `CreateScheduleSegmentMutation_ResponseAdapter$Data` : Adapter<CreateScheduleSegmentMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createScheduleSegment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Data {
    var createScheduleSegment: CreateScheduleSegmentMutation.CreateScheduleSegment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent "createScheduleSegment" leaves the field null instead of failing the
        // parse.
        0 -> createScheduleSegment = `CreateScheduleSegmentMutation_ResponseAdapter$CreateScheduleSegment`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateScheduleSegmentMutation.Data(
      createScheduleSegment = createScheduleSegment
    )
  }

  /**
   * Writes the field name even when the value is null, so the key is always present in the output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Data) {
    writer.name("createScheduleSegment")
    `CreateScheduleSegmentMutation_ResponseAdapter$CreateScheduleSegment`.obj().nullable().toJson(writer, customScalarAdapters, value.createScheduleSegment)
  }
}
