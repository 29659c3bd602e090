package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CreateSocialLinkMutation.Channel
import tv.twitch.gql.fragment.`SocialMediasFragmentImpl_ResponseAdapter$SocialMediasFragment`

/**
 * Reads a channel whose fields come partly from this type and partly from a fragment, both taken
 * from one JSON object.
 */
public object `CreateSocialLinkMutation_ResponseAdapter$Channel` : Adapter<Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Any field name not in RESPONSE_NAMES ends the loop, so the fragment adapter below can
        // see its own fields.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, starting over at its first field
    reader.rewind()
    val socialMediasFragment = `SocialMediasFragmentImpl_ResponseAdapter$SocialMediasFragment`.fromJson(reader,
        customScalarAdapters)
    // Throws if the object had no "__typename", since the field is required here.
    return Channel(
      __typename = __typename!!,
      socialMediasFragment = socialMediasFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Channel,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same object, after "__typename", not nested under a
    // name.
    `SocialMediasFragmentImpl_ResponseAdapter$SocialMediasFragment`.toJson(writer, customScalarAdapters,
        value.socialMediasFragment)
  }
}
