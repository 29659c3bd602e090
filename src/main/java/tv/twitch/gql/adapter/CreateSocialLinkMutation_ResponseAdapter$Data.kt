package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateSocialLinkMutation.CreateSocialMedia
import tv.twitch.gql.CreateSocialLinkMutation.Data

/**
 * Top-level data for the social link mutation, holding the single root field.
 */
public object `CreateSocialLinkMutation_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createSocialMedia")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createSocialMedia: CreateSocialMedia? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() without buffering is enough here because the nested adapter reads straight through
        // with no rewind.
        0 -> createSocialMedia =
            `CreateSocialLinkMutation_ResponseAdapter$CreateSocialMedia`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A missing "createSocialMedia" field gives Data with a null result rather than an error.
    return Data(
      createSocialMedia = createSocialMedia
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("createSocialMedia")
    `CreateSocialLinkMutation_ResponseAdapter$CreateSocialMedia`.obj().nullable().toJson(writer,
        customScalarAdapters, value.createSocialMedia)
  }
}
