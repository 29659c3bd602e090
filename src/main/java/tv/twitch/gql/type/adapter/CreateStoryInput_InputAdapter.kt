/*
 * Builds the JSON fields for a story-creation request. anchorType and segmentType are always
 * written through their own adapters, while content, customExpirationSeconds and requestID appear
 * only when Present. Content is nested as its own object via StoryContentInput_InputAdapter, and
 * like every adapter here this one cannot decode.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CreateStoryInput

object CreateStoryInput_InputAdapter : Adapter<CreateStoryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStoryInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateStoryInput,
  ) {
    writer.name("anchorType")
    StoryAnchorTypeInput_ResponseAdapter.toJson(writer, customScalarAdapters, value.anchorType)
    if (value.content is Optional.Present) {
      writer.name("content")
      // obj() wraps the content fields in braces, and nullable() turns Present(null) into JSON
      // null before the nested adapter runs.
      StoryContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.content)
    }
    if (value.customExpirationSeconds is Optional.Present) {
      writer.name("customExpirationSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.customExpirationSeconds)
    }
    if (value.requestID is Optional.Present) {
      writer.name("requestID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.requestID)
    }
    writer.name("segmentType")
    // segmentType is non-optional, so it is written even when every optional field is Absent.
    StoryTargetAudienceInput_ResponseAdapter.toJson(writer, customScalarAdapters, value.segmentType)
  }
}
