package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.type.CreatorBadgeFlairSetting
import tv.twitch.gql.type.adapter.CreatorBadgeFlairSetting_ResponseAdapter

/**
 * setting is nullable and passes through CreatorBadgeFlairSetting_ResponseAdapter for the enum
 * form.
 */
object ChatIdentityQuery_ResponseAdapter_CreatorBadgeFlair: Adapter<ChatIdentityQuery.CreatorBadgeFlair> {
  internal val RESPONSE_NAMES: List<String> = listOf("setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.CreatorBadgeFlair {
    var setting: CreatorBadgeFlairSetting? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent key and a JSON null both leave setting null.
        0 -> setting = CreatorBadgeFlairSetting_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.CreatorBadgeFlair(
      setting = setting
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.CreatorBadgeFlair) {
    writer.name("setting")
    CreatorBadgeFlairSetting_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.setting)
  }
}
