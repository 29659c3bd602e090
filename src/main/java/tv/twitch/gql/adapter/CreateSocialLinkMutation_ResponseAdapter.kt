/*
 * Converts the create-social-link mutation result between JSON and model objects, nested as Data →
 * CreateSocialMedia → Channel. Channel holds a fragment whose fields share the channel's JSON
 * object. So Channel reads __typename, rewinds, and lets the fragment adapter read the same object
 * again. The rewind works only because CreateSocialMedia reads the channel with obj(true), which
 * buffers the object first, so the two must be changed together. On write, the fragment's fields
 * go into the same object right after __typename.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.CreateSocialLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CreateSocialMediaError
import tv.twitch.gql.type.adapter.CreateSocialMediaError_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragmentImpl_ResponseAdapter
object CreateSocialLinkMutation_ResponseAdapter {
public object Channel : Adapter<CreateSocialLinkMutation.Channel> {
  /**
   * Only __typename is matched here. Every other key in the object is skipped on this pass and
   * left to the fragment adapter after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialLinkMutation.Channel {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, starting over at its first field
    reader.rewind()
    val socialMediasFragment = SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.fromJson(reader,
        customScalarAdapters)
    // A missing __typename throws NullPointerException at the !! check, after the fragment has
    // already been read.
    return CreateSocialLinkMutation.Channel(
      __typename = __typename!!,
      socialMediasFragment = socialMediasFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialLinkMutation.Channel,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields sit flat beside __typename in the
    // channel object rather than in a nested object.
    SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.toJson(writer, customScalarAdapters,
        value.socialMediasFragment)
  }
}

public object CreateSocialMedia : Adapter<CreateSocialLinkMutation.CreateSocialMedia> {
  private val RESPONSE_NAMES: List<String> = listOf("channel", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialLinkMutation.CreateSocialMedia {
    var channel: CreateSocialLinkMutation.Channel? = null
    var error: CreateSocialMediaError? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the CreateSocialLinkMutation.Channel adapter can rewind it and read the fragment
        // fields again.
        0 -> channel =
            Channel.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // Like channel, error may be absent or JSON null and then stays null. The two fields are
        // read independently of each other.
        1 -> error =
            CreateSocialMediaError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateSocialLinkMutation.CreateSocialMedia(
      channel = channel,
      error = error
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialLinkMutation.CreateSocialMedia,
  ) {
    writer.name("channel")
    // A null channel is written as JSON null through nullable(), and the same holds for error
    // below.
    Channel.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.channel)

    writer.name("error")
    CreateSocialMediaError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}

public object Data : Adapter<CreateSocialLinkMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createSocialMedia")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialLinkMutation.Data {
    var createSocialMedia: CreateSocialLinkMutation.CreateSocialMedia? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> createSocialMedia =
            CreateSocialMedia.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A missing "createSocialMedia" field gives CreateSocialLinkMutation.Data with a null result rather than an error.
    return CreateSocialLinkMutation.Data(
      createSocialMedia = createSocialMedia
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialLinkMutation.Data,
  ) {
    writer.name("createSocialMedia")
    CreateSocialMedia.obj().nullable().toJson(writer,
        customScalarAdapters, value.createSocialMedia)
  }
}
}
