package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.fragment.`CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`

/**
 * Reads an emote object: __typename first, then the emote fragment over the whole object.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$Emote` : Adapter<CommunityPointsSettingsQuery.Emote> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Emote {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding is needed because the loop may have consumed or skipped fields the fragment
    // adapter must read.
    reader.rewind()
    val communityPointsEmoteFragment = `CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`.fromJson(reader, customScalarAdapters)

    // A missing __typename throws here.
    return CommunityPointsSettingsQuery.Emote(
      __typename = __typename!!,
      communityPointsEmoteFragment = communityPointsEmoteFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Emote,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written inline after __typename.
    `CommunityPointsEmoteFragmentImpl_ResponseAdapter$CommunityPointsEmoteFragment`.toJson(writer, customScalarAdapters, value.communityPointsEmoteFragment)
  }
}
