package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.fragment.`CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`

/**
 * Same shape as the Emote adapter, with a separate result type.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$Emote1` : Adapter<CommunityPointsSettingsQuery.Emote1> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Emote1 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds so the fragment adapter reads the object from its start.
    reader.rewind()
    val communityPointsEmoteFragment = `CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`.fromJson(reader, customScalarAdapters)

    // A missing __typename throws here.
    return CommunityPointsSettingsQuery.Emote1(
      __typename = __typename!!,
      communityPointsEmoteFragment = communityPointsEmoteFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Emote1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written inline after __typename.
    `CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`.toJson(writer, customScalarAdapters, value.communityPointsEmoteFragment)
  }
}
