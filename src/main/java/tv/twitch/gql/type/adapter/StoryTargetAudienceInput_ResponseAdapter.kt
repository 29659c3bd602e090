/*
 * Maps StoryTargetAudienceInput between the enum and its JSON string with safeValueOf when reading
 * and rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTargetAudienceInput

object StoryTargetAudienceInput_ResponseAdapter : Adapter<StoryTargetAudienceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTargetAudienceInput {
    val rawValue = reader.nextString()!!
    // A JSON null at this point fails the !! check rather than producing a value.
    return StoryTargetAudienceInput.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTargetAudienceInput,
  ) {
    writer.value(value.rawValue)
  }
}
