/*
 * Converts the response of the current-user archive-VODs query between JSON and Kotlin objects
 * along the chain Data, currentUser, channel, videoStreamSettings, shouldArchiveVODs. Each adapter
 * reads its one named field with the same selectName loop and passes the nested object to the next
 * adapter through obj().nullable(). A null at any level stops the chain there and gives a null
 * property. Only the innermost boolean is required. toJson walks the same chain downward and
 * writes each key even when its value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserArchiveVodsSettingQuery

object CurrentUserArchiveVodsSettingQuery_ResponseAdapter {
  object Channel : Adapter<CurrentUserArchiveVodsSettingQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("videoStreamSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserArchiveVodsSettingQuery.Channel {
      var videoStreamSettings: CurrentUserArchiveVodsSettingQuery.VideoStreamSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for videoStreamSettings yields a null property, and
          // VideoStreamSettings.fromJson is not called.
          0 -> videoStreamSettings = VideoStreamSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the channel object has no videoStreamSettings key, the loop ends with the variable
      // still null, so the result equals the explicit-null case.
      return CurrentUserArchiveVodsSettingQuery.Channel(videoStreamSettings)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserArchiveVodsSettingQuery.Channel) {
      writer.name("videoStreamSettings")
      VideoStreamSettings.obj().nullable().toJson(writer, customScalarAdapters, value.videoStreamSettings)
    }
  }

  object CurrentUser : Adapter<CurrentUserArchiveVodsSettingQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserArchiveVodsSettingQuery.CurrentUser {
      var channel: CurrentUserArchiveVodsSettingQuery.Channel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters are chained so that Data calls CurrentUser, CurrentUser calls Channel,
          // and Channel calls VideoStreamSettings, each through its own nullable wrapper.
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserArchiveVodsSettingQuery.CurrentUser(channel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserArchiveVodsSettingQuery.CurrentUser) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Data : Adapter<CurrentUserArchiveVodsSettingQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserArchiveVodsSettingQuery.Data {
      var currentUser: CurrentUserArchiveVodsSettingQuery.CurrentUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the entry point for a response's data object. A null currentUser, for example
          // when the response gives none, produces Data(null) without reading any deeper.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserArchiveVodsSettingQuery.Data(currentUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserArchiveVodsSettingQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object VideoStreamSettings : Adapter<CurrentUserArchiveVodsSettingQuery.VideoStreamSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("shouldArchiveVODs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserArchiveVodsSettingQuery.VideoStreamSettings {
      var shouldArchiveVODs: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a non-null JSON boolean. The value is stored only when the key
          // matches index 0.
          0 -> shouldArchiveVODs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the outer levels, this field is required: a videoStreamSettings object without
      // shouldArchiveVODs makes the !! throw a NullPointerException.
      return CurrentUserArchiveVodsSettingQuery.VideoStreamSettings(shouldArchiveVODs!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserArchiveVodsSettingQuery.VideoStreamSettings) {
      writer.name("shouldArchiveVODs")
      // The value written is always true or false, because the Kotlin property passed here is a
      // non-null Boolean.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldArchiveVODs)
    }
  }
}
