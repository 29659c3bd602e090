package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.fragment.`CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`

/**
 * Reads an image object whose fields beyond __typename are filled in by the image fragment adapter
 * over the same JSON object.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$DefaultImage` : Adapter<CommunityPointsSettingsQuery.DefaultImage> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.DefaultImage {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop stopped at the first name not in RESPONSE_NAMES, so the reader is rewound to let
    // the fragment adapter see every field again.
    reader.rewind()
    val communityPointsImageFragment = `CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`.fromJson(reader, customScalarAdapters)

    // Throws if the response had no __typename, since it is required.
    return CommunityPointsSettingsQuery.DefaultImage(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.DefaultImage,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields go into the same object right after __typename, with no name of their own.
    `CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
  }
}
