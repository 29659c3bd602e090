/*
 * Reads and writes the ChannelSettingsModelQuery response along one path: data, then a nullable
 * user, then nullable adProperties, then a nullable maxAdBreakLength integer. Each fromJson loops
 * over selectName for its one key and builds the model when the loop ends, and each toJson writes
 * that same key. Every level here accepts null, so no field in this response is required and no !!
 * appears.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelSettingsModelQuery

object ChannelSettingsModelQuery_ResponseAdapter {
  object Data : Adapter<ChannelSettingsModelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSettingsModelQuery.Data {
      var _user: ChannelSettingsModelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing user key both leave _user null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSettingsModelQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSettingsModelQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelSettingsModelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("adProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSettingsModelQuery.User {
      var _adProperties: ChannelSettingsModelQuery.AdProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _adProperties = AdProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSettingsModelQuery.User(
        adProperties = _adProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSettingsModelQuery.User) {
      writer.name("adProperties")
      // adProperties is written as a nested object, or as null when the model holds none.
      AdProperties.obj().nullable().toJson(writer, customScalarAdapters, value.adProperties)
    }
  }

  object AdProperties : Adapter<ChannelSettingsModelQuery.AdProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("maxAdBreakLength")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSettingsModelQuery.AdProperties {
      var _maxAdBreakLength: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts null. For example, {"maxAdBreakLength":null} and {} both
          // give maxAdBreakLength = null, while {"maxAdBreakLength":90} gives 90.
          0 -> _maxAdBreakLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSettingsModelQuery.AdProperties(
        maxAdBreakLength = _maxAdBreakLength
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSettingsModelQuery.AdProperties) {
      writer.name("maxAdBreakLength")
      // A null value is written as an explicit null rather than omitted.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxAdBreakLength)
    }
  }
}

