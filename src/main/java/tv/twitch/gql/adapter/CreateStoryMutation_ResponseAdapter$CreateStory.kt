package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.CreateStoryMutation.CreateStory
import tv.twitch.gql.type.CreateStoryErrorCode
import tv.twitch.gql.type.adapter.CreateStoryErrorCode_ResponseAdapter

/**
 * Result of creating a story; every field is nullable, so a partial response still decodes.
 */
public object `CreateStoryMutation_ResponseAdapter$CreateStory` : Adapter<CreateStory> {
  private val RESPONSE_NAMES: List<String> = listOf("isSuccessful", "id", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStory {
    var isSuccessful: Boolean? = null
    var id: String? = null
    var error: CreateStoryErrorCode? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Nullable adapters accept JSON null as well as absent keys, both leaving the field null.
        0 -> isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The error code goes through its own type adapter.
        2 -> error =
            CreateStoryErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // isSuccessful, id and error are passed through unchecked; a response may carry both an id and
    // an error.
    return CreateStory(
      isSuccessful = isSuccessful,
      id = id,
      error = error
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateStory,
  ) {
    // Writes all three keys in a fixed order, with null where a value is absent.
    writer.name("isSuccessful")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)

    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("error")
    CreateStoryErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
