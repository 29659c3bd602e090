/*
 * Reads and writes the GetTwitchBackgroundsQuery response. Data carries an optional list of
 * provided backgrounds, and each entry holds an asset key, an asset URL, an optional expiry time
 * and a type. Entries are read field by field through selectName and validated when the model is
 * built. toJson writes the fields back in RESPONSE_NAMES order. The expiry goes through whatever
 * adapter customScalarAdapters holds for the Time scalar.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetTwitchBackgroundsQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.TwitchProvidedBackgroundType
import tv.twitch.gql.type.adapter.TwitchProvidedBackgroundType_ResponseAdapter

object GetTwitchBackgroundsQuery_ResponseAdapter {
  object Data : Adapter<GetTwitchBackgroundsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("listTwitchProvidedBackgrounds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTwitchBackgroundsQuery.Data {
      var _listTwitchProvidedBackgrounds: List<GetTwitchBackgroundsQuery.ListTwitchProvidedBackground>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list as a whole may be null, but every element in it must be a background object.
          0 -> _listTwitchProvidedBackgrounds = ListTwitchProvidedBackground.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetTwitchBackgroundsQuery.Data(
        listTwitchProvidedBackgrounds = _listTwitchProvidedBackgrounds
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTwitchBackgroundsQuery.Data) {
      writer.name("listTwitchProvidedBackgrounds")
      ListTwitchProvidedBackground.obj().list().nullable().toJson(writer, customScalarAdapters, value.listTwitchProvidedBackgrounds)
    }
  }

  object ListTwitchProvidedBackground : Adapter<GetTwitchBackgroundsQuery.ListTwitchProvidedBackground> {
    /**
     * Field names are matched exactly as spelled here, so the response must carry the name
     * assetkey in lowercase.
     */
    private val RESPONSE_NAMES: List<String> = listOf("assetkey", "assetURL", "expiresAt", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTwitchBackgroundsQuery.ListTwitchProvidedBackground {
      var _assetkey: String? = null
      var _assetURL: String? = null
      var _expiresAt: String? = null
      var _type: TwitchProvidedBackgroundType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetkey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          // expiresAt is a Time custom scalar. The adapter registered for Time.type is looked up,
          // typed as String and wrapped in nullable(), so a JSON null gives null.
          2 -> _expiresAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _type = TwitchProvidedBackgroundType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // assetkey, assetURL and type are required and fail at !! when missing, while expiresAt may
      // stay null.
      return GetTwitchBackgroundsQuery.ListTwitchProvidedBackground(
        assetkey = _assetkey!!,
        assetURL = _assetURL!!,
        expiresAt = _expiresAt,
        type = _type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTwitchBackgroundsQuery.ListTwitchProvidedBackground) {
      writer.name("assetkey")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetkey)
      writer.name("assetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetURL)
      writer.name("expiresAt")
      // Writing uses the same Time adapter lookup as reading, so the string written is whatever
      // that adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.expiresAt)
      writer.name("type")
      TwitchProvidedBackgroundType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

