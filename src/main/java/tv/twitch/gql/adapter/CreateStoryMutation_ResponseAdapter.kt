/*
 * Converts the create-story mutation result between JSON and model objects. Data holds an optional
 * CreateStory, which carries a success flag, an id and an error code. Reading walks Data and then
 * CreateStory, and each loops over selectName until the end of its object. Writing emits the same
 * names in RESPONSE_NAMES order. Every field here is nullable, so a missing field ends up null in
 * these adapters rather than failing.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.CreateStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreateStoryErrorCode
import tv.twitch.gql.type.adapter.CreateStoryErrorCode_ResponseAdapter

object CreateStoryMutation_ResponseAdapter {
public object CreateStory : Adapter<CreateStoryMutation.CreateStory> {
  /**
   * Indices 0–2 in the when below follow this order. Reordering the list without reordering the
   * branches would put values into the wrong variables.
   */
  private val RESPONSE_NAMES: List<String> = listOf("isSuccessful", "id", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStoryMutation.CreateStory {
    var isSuccessful: Boolean? = null
    var id: String? = null
    var error: CreateStoryErrorCode? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The Nullable adapters map JSON null to Kotlin null, so a null isSuccessful and an absent
        // one read the same.
        0 -> isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The enum value is decoded by CreateStoryErrorCode_ResponseAdapter. nullable() returns
        // null for a JSON null before that adapter is called.
        2 -> error =
            CreateStoryErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateStoryMutation.CreateStory(
      isSuccessful = isSuccessful,
      id = id,
      error = error
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateStoryMutation.CreateStory,
  ) {
    writer.name("isSuccessful")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)

    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("error")
    CreateStoryErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}

public object Data : Adapter<CreateStoryMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createStory")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStoryMutation.Data {
    var createStory: CreateStoryMutation.CreateStory? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read unbuffered since CreateStoryMutation.CreateStory has no fragment and never rewinds.
        0 -> createStory =
            CreateStory.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return CreateStoryMutation.Data(
      createStory = createStory
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateStoryMutation.Data,
  ) {
    writer.name("createStory")
    CreateStory.obj().nullable().toJson(writer,
        customScalarAdapters, value.createStory)
  }
}
}
