package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery.CommunityPoints
import tv.twitch.gql.CommunityPointsSettingsQuery.Self

/**
 * Adapter for the Self object, which has one nullable field, communityPoints.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$Self` : Adapter<Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "communityPoints"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Self {
    var communityPoints: CommunityPoints? = null

    while (true) {
      // selectName gives the index of the next key in RESPONSE_NAMES, or -1 once no more keys are
      // left, which ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> communityPoints =
            `CommunityPointsSettingsQuery_ResponseAdapter$CommunityPoints`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never shows up, communityPoints stays null, and no error is raised.
    return Self(
      communityPoints = communityPoints
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Self,
  ) {
    writer.name("communityPoints")
    // A null value is written as JSON null under the key, so the key is always there.
    `CommunityPointsSettingsQuery_ResponseAdapter$CommunityPoints`.obj().nullable().toJson(writer, customScalarAdapters, value.communityPoints)
  }
}
