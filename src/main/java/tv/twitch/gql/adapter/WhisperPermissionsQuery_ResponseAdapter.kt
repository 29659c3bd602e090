package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WhisperPermissionsQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.WhisperPermissionType
import tv.twitch.gql.type.adapter.WhisperPermissionType_ResponseAdapter

/**
 * Each nested adapter maps one selection set of WhisperPermissionsQuery; field names must match
 * the query's response keys exactly, or those fields stay null.
 */
object WhisperPermissionsQuery_ResponseAdapter {
  object Data : Adapter<WhisperPermissionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user",
        "whisperThread")

    /**
     * Fields may arrive in any order; a field missing from the response leaves its property null
     * rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.Data {
      var _user: WhisperPermissionsQuery.User? = null
      var _whisperThread: WhisperPermissionsQuery.WhisperThread? = null
      while (true) {
        // selectName returns the field's index in RESPONSE_NAMES, so list order must match the
        // when branches; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = Adapters._nullable(Adapters._obj(User)).fromJson(reader,
              customScalarAdapters)
          1 -> _whisperThread = Adapters._nullable(Adapters._obj(WhisperThread)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.Data(_user,
        _whisperThread)
    }

    /**
     * Writes fields in a fixed order and always emits both keys, writing JSON null for absent
     * values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.Data
    ) {
      writer.name("user")
      Adapters._nullable(Adapters._obj(User)).toJson(writer, customScalarAdapters, value.user)
      writer.name("whisperThread")
      Adapters._nullable(Adapters._obj(WhisperThread)).toJson(writer, customScalarAdapters,
          value.whisperThread)
    }
  }

  /**
   * Sits between User and WhisperPermissions: the path is user.self.whisperPermissions.
   */
  object Self : Adapter<WhisperPermissionsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("whisperPermissions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.Self {
      var _whisperPermissions: WhisperPermissionsQuery.WhisperPermissions? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _whisperPermissions = Adapters._nullable(Adapters._obj(WhisperPermissions)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.Self(_whisperPermissions)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.Self
    ) {
      writer.name("whisperPermissions")
      Adapters._nullable(Adapters._obj(WhisperPermissions)).toJson(writer, customScalarAdapters, value.whisperPermissions)
    }
  }

  object User : Adapter<WhisperPermissionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.User {
      var _self: WhisperPermissionsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _self = Adapters._nullable(Adapters._obj(Self)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.User(_self)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.User
    ) {
      writer.name("self")
      Adapters._nullable(Adapters._obj(Self)).toJson(writer, customScalarAdapters, value.self)
    }
  }

  object WhisperPermissions : Adapter<WhisperPermissionsQuery.WhisperPermissions> {
    private val RESPONSE_NAMES: List<String> = listOf("receive",
        "send")

    /**
     * An unreadable or missing value for either direction leaves it null, so callers must handle a
     * null permission.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.WhisperPermissions {
      var _receive: WhisperPermissionType? = null
      var _send: WhisperPermissionType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _receive = Adapters._nullable(WhisperPermissionType_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          1 -> _send = Adapters._nullable(WhisperPermissionType_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.WhisperPermissions(_receive,
        _send)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.WhisperPermissions
    ) {
      writer.name("receive")
      Adapters._nullable(WhisperPermissionType_ResponseAdapter).toJson(writer,
          customScalarAdapters, value.receive)
      writer.name("send")
      Adapters._nullable(WhisperPermissionType_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.send)
    }
  }

  object WhisperThread : Adapter<WhisperPermissionsQuery.WhisperThread> {
    private val RESPONSE_NAMES: List<String> = listOf("whitelistedUntil")

    /**
     * whitelistedUntil is the Time custom scalar, read through whatever String adapter is
     * registered for Time.type in customScalarAdapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.WhisperThread {
      var _whitelistedUntil: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // responseAdapterFor is looked up per call; a Time adapter producing something other
          // than String would fail at this cast.
          0 -> _whitelistedUntil = Adapters._nullable(customScalarAdapters.responseAdapterFor<String>(Time.type)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.WhisperThread(_whitelistedUntil)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.WhisperThread
    ) {
      writer.name("whitelistedUntil")
      Adapters._nullable(customScalarAdapters.responseAdapterFor<String>(Time.type)).toJson(writer,
          customScalarAdapters, value.whitelistedUntil)
    }
  }
}
