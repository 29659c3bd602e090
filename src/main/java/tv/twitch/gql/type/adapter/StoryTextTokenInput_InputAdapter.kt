/*
 * Writes a StoryTextTokenInput as GraphQL input JSON and throws if asked to parse one. The emote,
 * mention and plainText properties are each written only when Present, and the code does not limit
 * how many are set. A value with all three Present emits three keys, and one with none emits no
 * keys at all.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryTextTokenInput

public object StoryTextTokenInput_InputAdapter : Adapter<StoryTextTokenInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextTokenInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextTokenInput,
  ) {
    if (value.emote is Optional.Present) {
      writer.name("emote")
      StoryEmoteTokenInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.emote)
    }
    if (value.mention is Optional.Present) {
      writer.name("mention")
      StoryMentionTokenInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.mention)
    }
    // plainText goes through NullableStringAdapter with no obj() wrapper, so it is written as a
    // bare JSON string or null rather than as an object.
    if (value.plainText is Optional.Present) {
      writer.name("plainText")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.plainText)
    }
  }
}
