package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateSocialLinkMutation.Channel
import tv.twitch.gql.CreateSocialLinkMutation.CreateSocialMedia
import tv.twitch.gql.type.CreateSocialMediaError
import tv.twitch.gql.type.adapter.CreateSocialMediaError_ResponseAdapter

/**
 * Holds the mutation result: a channel on success, an error value otherwise; either may be null.
 */
public object `CreateSocialLinkMutation_ResponseAdapter$CreateSocialMedia` : Adapter<CreateSocialMedia> {
  private val RESPONSE_NAMES: List<String> = listOf("channel", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialMedia {
    var channel: Channel? = null
    var error: CreateSocialMediaError? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the Channel adapter can rewind it and read the fragment
        // fields again.
        0 -> channel =
            `CreateSocialLinkMutation_ResponseAdapter$Channel`.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // The error is decoded by its own type adapter; a JSON null yields null.
        1 -> error =
            CreateSocialMediaError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields stay null when absent from the response, with no check that one is set.
    return CreateSocialMedia(
      channel = channel,
      error = error
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialMedia,
  ) {
    // Writes both keys every time, emitting JSON null for missing values so the output keeps a
    // fixed shape.
    writer.name("channel")
    `CreateSocialLinkMutation_ResponseAdapter$Channel`.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.channel)

    writer.name("error")
    CreateSocialMediaError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
