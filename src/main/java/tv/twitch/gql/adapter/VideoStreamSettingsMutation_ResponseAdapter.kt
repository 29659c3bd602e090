/*
 * Converts the response of the video stream settings update mutation into nested objects and back.
 * Data holds the update result, which carries an optional channel and an optional error. The
 * channel leads to the settings object with its archive flag, and the error leads to an error
 * code. The nested objects and the two top fields are nullable, but shouldArchiveVODs and the
 * error code are required, so fromJson throws when either is missing. Writing emits each key in
 * list order, however the response ordered them.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.VideoStreamSettingsMutation
import tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode
import tv.twitch.gql.type.adapter.UpdateVideoStreamSettingsErrorCode_ResponseAdapter

object VideoStreamSettingsMutation_ResponseAdapter {
  object Data : Adapter<VideoStreamSettingsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateVideoStreamSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation.Data {
      var _updateVideoStreamSettings: VideoStreamSettingsMutation.UpdateVideoStreamSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateVideoStreamSettings = UpdateVideoStreamSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoStreamSettingsMutation.Data(
        updateVideoStreamSettings = _updateVideoStreamSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation.Data) {
      writer.name("updateVideoStreamSettings")
      UpdateVideoStreamSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateVideoStreamSettings)
    }
  }

  object UpdateVideoStreamSettings : Adapter<VideoStreamSettingsMutation.UpdateVideoStreamSettings> {
    /**
     * Index 0 selects channel and 1 selects error in the when branches below. Reordering this list
     * without changing the branches would swap the two fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation.UpdateVideoStreamSettings {
      var _channel: VideoStreamSettingsMutation.Channel? = null
      var _error: VideoStreamSettingsMutation.Error? = null
      // Fields may arrive in any order. Each assignment waits for its own key, and a key that
      // never appears keeps its null default.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields pass through as read. A reply with a channel and no error, an error and no
      // channel, both, or neither all build without error.
      return VideoStreamSettingsMutation.UpdateVideoStreamSettings(
        channel = _channel,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation.UpdateVideoStreamSettings) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("error")
      // channel is always written before error, each as null when absent, so the output always
      // carries both keys.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Channel : Adapter<VideoStreamSettingsMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("videoStreamSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation.Channel {
      var _videoStreamSettings: VideoStreamSettingsMutation.VideoStreamSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _videoStreamSettings = VideoStreamSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoStreamSettingsMutation.Channel(
        videoStreamSettings = _videoStreamSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation.Channel) {
      writer.name("videoStreamSettings")
      VideoStreamSettings.obj().nullable().toJson(writer, customScalarAdapters, value.videoStreamSettings)
    }
  }

  object VideoStreamSettings : Adapter<VideoStreamSettingsMutation.VideoStreamSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("shouldArchiveVODs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation.VideoStreamSettings {
      var _shouldArchiveVODs: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The flag is read with the bare BooleanAdapter rather than through a nullable()
          // wrapper.
          0 -> _shouldArchiveVODs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If shouldArchiveVODs was absent, _shouldArchiveVODs is still null and the !! throws, so a
      // settings object is never built without the flag.
      return VideoStreamSettingsMutation.VideoStreamSettings(
        shouldArchiveVODs = _shouldArchiveVODs!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation.VideoStreamSettings) {
      writer.name("shouldArchiveVODs")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldArchiveVODs)
    }
  }

  object Error : Adapter<VideoStreamSettingsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation.Error {
      var _code: UpdateVideoStreamSettingsErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the channel and error objects above, code uses the bare enum adapter and is
          // required.
          0 -> _code = UpdateVideoStreamSettingsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing code leaves _code null, and the !! throws a NullPointerException rather than
      // returning an Error with no code.
      return VideoStreamSettingsMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation.Error) {
      writer.name("code")
      UpdateVideoStreamSettingsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

