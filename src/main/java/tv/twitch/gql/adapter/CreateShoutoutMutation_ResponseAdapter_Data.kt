package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateShoutoutMutation

/**
 * Top level of the shoutout response, holding the single "createShoutout" field.
 */
public object `CreateShoutoutMutation_ResponseAdapter$Data` : Adapter<CreateShoutoutMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createShoutout")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutMutation.Data {
    var createShoutout: CreateShoutoutMutation.CreateShoutout? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent "createShoutout" leaves the field null instead of failing the parse.
        0 -> createShoutout = `CreateShoutoutMutation_ResponseAdapter$CreateShoutout`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateShoutoutMutation.Data(
      createShoutout = createShoutout
    )
  }

  /**
   * The key is written even when its value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateShoutoutMutation.Data) {
    writer.name("createShoutout")
    `CreateShoutoutMutation_ResponseAdapter$CreateShoutout`.obj().nullable().toJson(writer, customScalarAdapters, value.createShoutout)
  }
}
