/*
 * Parses and writes the CurrentUserBroadcastEligibilityQuery response, walking Data → CurrentUser
 * → Channel → VideoStreamSettings → StreamKey. StreamKey is polymorphic: it reads __typename
 * first, then tests it against the StreamKey and StreamKeyError type names. For each match it
 * rewinds the reader and lets OnStreamKey or OnStreamKeyError read the same object. The result
 * keeps __typename plus one nullable field for each possible shape. toJson writes the typename,
 * then the fields of whichever shapes are non-null, all into the same JSON object. Missing
 * required fields, such as streamKey, value, or an error's code, links and message, end in
 * NullPointerException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.CurrentUserBroadcastEligibilityQuery

object CurrentUserBroadcastEligibilityQuery_ResponseAdapter {
  object Data : Adapter<CurrentUserBroadcastEligibilityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.Data {
      var _currentUser: CurrentUserBroadcastEligibilityQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currentUser may be JSON null or absent, which gives Data(currentUser = null).
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserBroadcastEligibilityQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<CurrentUserBroadcastEligibilityQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.CurrentUser {
      var _channel: CurrentUserBroadcastEligibilityQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null channel stops the chain here and gives CurrentUser(channel = null).
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserBroadcastEligibilityQuery.CurrentUser(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.CurrentUser) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CurrentUserBroadcastEligibilityQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("videoStreamSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.Channel {
      var _videoStreamSettings: CurrentUserBroadcastEligibilityQuery.VideoStreamSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // videoStreamSettings may be null, so a channel without settings still parses;
          // nullability ends at the stream key inside.
          0 -> _videoStreamSettings = VideoStreamSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserBroadcastEligibilityQuery.Channel(
        videoStreamSettings = _videoStreamSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.Channel) {
      writer.name("videoStreamSettings")
      VideoStreamSettings.obj().nullable().toJson(writer, customScalarAdapters, value.videoStreamSettings)
    }
  }

  object VideoStreamSettings : Adapter<CurrentUserBroadcastEligibilityQuery.VideoStreamSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("streamKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.VideoStreamSettings {
      var _streamKey: CurrentUserBroadcastEligibilityQuery.StreamKey? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // streamKey has no nullable wrapper and is required. obj(true) buffers the object so
          // StreamKey.fromJson can call rewind and read it again for each matching type.
          0 -> _streamKey = StreamKey.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _streamKey!! throws NullPointerException when videoStreamSettings carries no streamKey
      // key.
      return CurrentUserBroadcastEligibilityQuery.VideoStreamSettings(
        streamKey = _streamKey!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.VideoStreamSettings) {
      writer.name("streamKey")
      StreamKey.obj(true).toJson(writer, customScalarAdapters, value.streamKey)
    }
  }

  object StreamKey : Adapter<CurrentUserBroadcastEligibilityQuery.StreamKey> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.StreamKey {
      var __typename: String? = null
      // This loop only captures __typename; fields such as value or code are read later by the
      // type-specific adapters after a rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onStreamKey: CurrentUserBroadcastEligibilityQuery.OnStreamKey? = null
      // The typename must be known before this check, which is why the loop above runs first. For
      // {"__typename": "StreamKey", "value": "k"}, this branch matches and the StreamKeyError
      // branch below does not, so onStreamKeyError stays null.
      if (possibleTypes("StreamKey").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding lets OnStreamKey read fields that appear either before or after __typename in
        // the object.
        reader.rewind()
        _onStreamKey = OnStreamKey.fromJson(reader, customScalarAdapters)
      }

      var _onStreamKeyError: CurrentUserBroadcastEligibilityQuery.OnStreamKeyError? = null
      // This is a separate check, not an else. A typename that matches neither name leaves both
      // fields null, while __typename itself is still kept.
      if (possibleTypes("StreamKeyError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onStreamKeyError = OnStreamKeyError.fromJson(reader, customScalarAdapters)
      }

      // __typename!! throws NullPointerException when the stream key object has no __typename.
      return CurrentUserBroadcastEligibilityQuery.StreamKey(
        __typename = __typename!!,
        onStreamKey = _onStreamKey,
        onStreamKeyError = _onStreamKeyError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.StreamKey) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each non-null shape writes its fields flat into the current object after __typename, with
      // no key of its own, mirroring how fromJson read them. Null shapes add nothing.
      if (value.onStreamKey != null) {
        OnStreamKey.toJson(writer, customScalarAdapters, value.onStreamKey)
      }
      if (value.onStreamKeyError != null) {
        OnStreamKeyError.toJson(writer, customScalarAdapters, value.onStreamKeyError)
      }
    }
  }

  object OnStreamKey : Adapter<CurrentUserBroadcastEligibilityQuery.OnStreamKey> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.OnStreamKey {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // value is required; a StreamKey-typed object without it throws NullPointerException at
      // _value!!.
      return CurrentUserBroadcastEligibilityQuery.OnStreamKey(
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.OnStreamKey) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object OnStreamKeyError : Adapter<CurrentUserBroadcastEligibilityQuery.OnStreamKeyError> {
    /**
     * There are three required fields, and the indices 0, 1 and 2 in the when below follow this
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code", "links", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery.OnStreamKeyError {
      var _code: String? = null
      var _links: List<String>? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          // links is a JSON array of strings, with neither the array nor its entries nullable; for
          // example, ["a", "b"] becomes a two-element list.
          1 -> _links = StringAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, so an error object missing any of code, links or message
      // throws NullPointerException.
      return CurrentUserBroadcastEligibilityQuery.OnStreamKeyError(
        code = _code!!,
        links = _links!!,
        message = _message!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery.OnStreamKeyError) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("links")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.links)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}

