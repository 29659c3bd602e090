/*
 * Converts CanModerateChannelQuery's response through three nested adapters: Data holds user, User
 * holds self, and Self holds isModerator. Every field on the path is nullable, so no lookup uses
 * !!. A response missing any level still parses, yielding null from that level down.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CanModerateChannelQuery

object CanModerateChannelQuery_ResponseAdapter {
  object Data : Adapter<CanModerateChannelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    /**
     * Reading stops when selectName gives anything but 0, and _user keeps its null default if
     * "user" never matched.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanModerateChannelQuery.Data {
      var _user: CanModerateChannelQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CanModerateChannelQuery.Data(
        user = _user
      )
    }

    /**
     * The "user" key is written even for a null user, producing an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanModerateChannelQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CanModerateChannelQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanModerateChannelQuery.User {
      var _self: CanModerateChannelQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null self into null without calling the Self adapter; obj()
          // opens and closes the object around it.
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CanModerateChannelQuery.User(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanModerateChannelQuery.User) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<CanModerateChannelQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("isModerator")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanModerateChannelQuery.Self {
      var _isModerator: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, so isModerator can be true, false or null; a
          // missing key also gives null.
          0 -> _isModerator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty object {} therefore builds Self(isModerator = null) instead of failing.
      return CanModerateChannelQuery.Self(
        isModerator = _isModerator
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanModerateChannelQuery.Self) {
      writer.name("isModerator")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isModerator)
    }
  }
}

