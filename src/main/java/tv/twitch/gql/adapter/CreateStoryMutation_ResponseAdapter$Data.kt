package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateStoryMutation.CreateStory
import tv.twitch.gql.CreateStoryMutation.Data

/**
 * Top-level data for the story mutation, holding the single root field.
 */
public object `CreateStoryMutation_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createStory")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createStory: CreateStory? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read unbuffered since CreateStory has no fragment and never rewinds.
        0 -> createStory =
            `CreateStoryMutation_ResponseAdapter$CreateStory`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A null createStory means the server returned no result object.
    return Data(
      createStory = createStory
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    // The key is written even when the value is null.
    writer.name("createStory")
    `CreateStoryMutation_ResponseAdapter$CreateStory`.obj().nullable().toJson(writer,
        customScalarAdapters, value.createStory)
  }
}
