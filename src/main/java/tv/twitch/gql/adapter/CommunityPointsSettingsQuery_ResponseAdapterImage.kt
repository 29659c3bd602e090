package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragmentImpl_ResponseAdapter

/**
 * Same pattern as IconLight: __typename is read here and the same object is handed to the image
 * fragment for its fields.
 */
object CommunityPointsSettingsQuery_ResponseAdapterImage :
    Adapter<CommunityPointsSettingsQuery.Image> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Image {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The scan ends at the first key not listed, and rewind then lets the fragment see every
        // key from the start.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val communityPointsImageFragment: CommunityPointsImageFragment =
        CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
            customScalarAdapters)

    // __typename must be present, because the !! throws on null instead of building an Image
    // without it.
    return CommunityPointsSettingsQuery.Image(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Image
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // This call adds fragment fields to the open object rather than nesting them, which keeps the
    // written shape equal to the shape that was read.
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
        customScalarAdapters, value.communityPointsImageFragment)
  }
}
