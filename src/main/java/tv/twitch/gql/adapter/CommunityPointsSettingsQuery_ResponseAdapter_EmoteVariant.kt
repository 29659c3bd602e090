package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery

/**
 * Reads one emote variant; emote, id, isUnlockable and modifications are all required.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$EmoteVariant` : Adapter<CommunityPointsSettingsQuery.EmoteVariant> {
  private val RESPONSE_NAMES: List<String> = listOf("emote", "id", "isUnlockable", "modifications")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.EmoteVariant {
    var emote: CommunityPointsSettingsQuery.Emote? = null
    var id: String? = null
    var isUnlockable: Boolean? = null
    var modifications: List<CommunityPointsSettingsQuery.Modification>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) passes the whole object to the Emote adapter, which needs that because it
        // rewinds and reads the object twice.
        0 -> emote = `CommunityPointsSettingsQuery_ResponseAdapter$Emote`.obj(true).fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> isUnlockable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> modifications = `CommunityPointsSettingsQuery_ResponseAdapter$Modification`.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A missing field throws here; an empty modifications list is still valid.
    return CommunityPointsSettingsQuery.EmoteVariant(
      emote = emote!!,
      id = id!!,
      isUnlockable = isUnlockable!!,
      modifications = modifications!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.EmoteVariant,
  ) {
    writer.name("emote")
    // Uses obj(true) to match fromJson.
    `CommunityPointsSettingsQuery_ResponseAdapter$Emote`.obj(true).toJson(writer, customScalarAdapters, value.emote)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("isUnlockable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isUnlockable)
    writer.name("modifications")
    `CommunityPointsSettingsQuery_ResponseAdapter$Modification`.obj().list().toJson(writer, customScalarAdapters, value.modifications)
  }
}
