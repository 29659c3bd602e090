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
 * Reads an icon object whose only own field is __typename; the rest of its content belongs to the
 * image fragment, which is parsed from the same JSON object.
 */
object CommunityPointsSettingsQuery_ResponseAdapterIconLight :
    Adapter<CommunityPointsSettingsQuery.IconLight> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.IconLight {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The loop stops at the first name outside RESPONSE_NAMES, so a field placed after
        // fragment-only keys is never reached here.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val communityPointsImageFragment: CommunityPointsImageFragment =
        CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
            customScalarAdapters)

    // The !! throws if the response had no __typename, so that field is required.
    return CommunityPointsSettingsQuery.IconLight(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.IconLight
  ) {
    // No object is opened here, so the caller must already have called beginObject for these
    // fields to land in.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same object as __typename, so the output stays one
    // flat object.
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
        customScalarAdapters, value.communityPointsImageFragment)
  }
}
