/*
 * Converts the JSON response of WhisperPermissionsQuery to and from its Kotlin model objects, with
 * one adapter object per nested selection. Reading starts at Data, which hands the user branch to
 * User, then Self, then WhisperPermissions, and hands the whisperThread branch to WhisperThread.
 * Each nested adapter is wrapped with obj() for its enclosing JSON object and with nullable(), so
 * a JSON null becomes a Kotlin null at any level. Writing walks the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WhisperPermissionsQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.WhisperPermissionType
import tv.twitch.gql.type.adapter.WhisperPermissionType_ResponseAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WhisperPermissionsQuery_ResponseAdapter {
  /**
   * Root adapter: its two fields are read independently, so one can be null while the other is
   * set.
   */
  object Data : Adapter<WhisperPermissionsQuery.Data> {
    /**
     * A name's position in this list is the branch number matched in fromJson, so reordering the
     * names means reordering the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user",
        "whisperThread")

    /**
     * Reads field names until selectName yields no index from this list, which the else branch
     * treats as the end of the object. Any field never seen stays null, so a response with only
     * "user" gives Data(user, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.Data {
      var _user: WhisperPermissionsQuery.User? = null
      var _whisperThread: WhisperPermissionsQuery.WhisperThread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _whisperThread = WhisperThread.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return WhisperPermissionsQuery.Data(_user,
        _whisperThread)
    }

    /**
     * Writes both names in the same order as RESPONSE_NAMES, every time; nullable() writes a null
     * value as JSON null rather than leaving the key out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("whisperThread")
      WhisperThread.obj().nullable().toJson(writer, customScalarAdapters,
          value.whisperThread)
    }
  }

  /**
   * Sits between User and WhisperPermissions, with whisperPermissions at index 0 as its only
   * field.
   */
  object Self : Adapter<WhisperPermissionsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("whisperPermissions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.Self {
      var _whisperPermissions: WhisperPermissionsQuery.WhisperPermissions? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _whisperPermissions = WhisperPermissions.obj().nullable().fromJson(reader,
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
      WhisperPermissions.obj().nullable().toJson(writer, customScalarAdapters, value.whisperPermissions)
    }
  }

  /**
   * Holds only the self branch, so the path to permissions is Data.user, then User.self, then
   * Self.whisperPermissions, and any step may be null.
   */
  object User : Adapter<WhisperPermissionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.User {
      var _self: WhisperPermissionsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _self = Self.obj().nullable().fromJson(reader,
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
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  /**
   * receive and send are enum scalars, so they go through the shared WhisperPermissionType adapter
   * without obj().
   */
  object WhisperPermissions : Adapter<WhisperPermissionsQuery.WhisperPermissions> {
    private val RESPONSE_NAMES: List<String> = listOf("receive",
        "send")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.WhisperPermissions {
      var _receive: WhisperPermissionType? = null
      var _send: WhisperPermissionType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _receive = WhisperPermissionType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _send = WhisperPermissionType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing or null entry gives a null field; for example {"send": ...} alone yields receive
      // = null.
      return WhisperPermissionsQuery.WhisperPermissions(_receive,
        _send)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: WhisperPermissionsQuery.WhisperPermissions
    ) {
      writer.name("receive")
      WhisperPermissionType_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.receive)
      writer.name("send")
      WhisperPermissionType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.send)
    }
  }

  /**
   * whitelistedUntil is of the custom scalar Time, whose adapter is taken from
   * customScalarAdapters on each call rather than fixed here.
   */
  object WhisperThread : Adapter<WhisperPermissionsQuery.WhisperThread> {
    private val RESPONSE_NAMES: List<String> = listOf("whitelistedUntil")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery.WhisperThread {
      var _whitelistedUntil: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // responseAdapterFor<String> looks up the adapter registered for Time.type; the result
          // is typed String, so the registered adapter must produce a String.
          0 -> _whitelistedUntil = (customScalarAdapters.responseAdapterFor<String>(Time.type)).nullable().fromJson(reader,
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
      // Uses the same Time adapter lookup as fromJson, so a value written here reads back as the
      // same String.
      writer.name("whitelistedUntil")
      (customScalarAdapters.responseAdapterFor<String>(Time.type)).nullable().toJson(writer,
          customScalarAdapters, value.whitelistedUntil)
    }
  }
}
