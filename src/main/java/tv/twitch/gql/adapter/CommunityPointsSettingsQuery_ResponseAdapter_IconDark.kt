package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.fragment.`CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`

/**
 * Reads the icon image object: __typename first, then the image fragment over the same object.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$IconDark` : Adapter<CommunityPointsSettingsQuery.IconDark> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.IconDark {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds so the image fragment adapter sees every field, including ones the loop passed over.
    reader.rewind()
    val communityPointsImageFragment = `CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`.fromJson(reader, customScalarAdapters)

    // A missing __typename throws here.
    return CommunityPointsSettingsQuery.IconDark(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.IconDark,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written inline after __typename.
    `CommunityPointsImageFragmentImpl_ResponseAdapter$CommunityPointsImageFragment`.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
  }
}
