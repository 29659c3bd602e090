package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery

object CommunityPointsSettingsQuery_ResponseAdapterModification :
    Adapter<CommunityPointsSettingsQuery.Modification> {
  /**
   * The indices 0 to 2 in fromJson match this order: emote, id, modifier.
   */
  private val RESPONSE_NAMES: List<String> = listOf("emote", "id", "modifier")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Modification {
    var emote: CommunityPointsSettingsQuery.Emote1? = null
    var id: String? = null
    var modifier: CommunityPointsSettingsQuery.Modifier? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true passed to obj marks Emote1 as a merged object, which is needed when the nested
        // type holds fragments and reads its own fields with a rewind.
        0 -> emote = CommunityPointsSettingsQuery_ResponseAdapterEmote1.obj(true).fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Modifier has no fragment of its own, so obj() is used without the merged flag.
        2 -> modifier = CommunityPointsSettingsQuery_ResponseAdapterModifier.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, and a missing one raises an exception here.
    return CommunityPointsSettingsQuery.Modification(
      emote = emote!!,
      id = id!!,
      modifier = modifier!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Modification
  ) {
    writer.name("emote")
    // The merged flag has to match the one used in fromJson, or the written and read shapes
    // differ.
    CommunityPointsSettingsQuery_ResponseAdapterEmote1.obj(true).toJson(writer, customScalarAdapters, value.emote)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("modifier")
    CommunityPointsSettingsQuery_ResponseAdapterModifier.obj().toJson(writer,
        customScalarAdapters, value.modifier)
  }
}
