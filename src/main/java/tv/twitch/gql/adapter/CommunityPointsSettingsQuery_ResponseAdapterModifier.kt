package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery

object CommunityPointsSettingsQuery_ResponseAdapterModifier :
    Adapter<CommunityPointsSettingsQuery.Modifier> {
  /**
   * The indices in the when follow this list: 0 iconLight, 1 iconDark, 2 title.
   */
  private val RESPONSE_NAMES: List<String> = listOf("iconLight", "iconDark", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Modifier {
    var iconLight: CommunityPointsSettingsQuery.IconLight? = null
    var iconDark: CommunityPointsSettingsQuery.IconDark? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each icon adapter rewinds within its object, so obj(true) wraps it as a merged object
        // that supports that rewind.
        0 -> iconLight = CommunityPointsSettingsQuery_ResponseAdapterIconLight.obj(true).fromJson(reader, customScalarAdapters)
        1 -> iconDark = CommunityPointsSettingsQuery_ResponseAdapterIconDark.obj(true).fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both icons and the title are required, and a missing one makes !! throw.
    return CommunityPointsSettingsQuery.Modifier(
      iconLight = iconLight!!,
      iconDark = iconDark!!,
      title = title!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Modifier
  ) {
    writer.name("iconLight")
    // Each icon is written as a nested object, and its fragment fields go inside it next to
    // __typename.
    CommunityPointsSettingsQuery_ResponseAdapterIconLight.obj(true).toJson(writer, customScalarAdapters, value.iconLight)
    writer.name("iconDark")
    CommunityPointsSettingsQuery_ResponseAdapterIconDark.obj(true).toJson(writer, customScalarAdapters, value.iconDark)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
