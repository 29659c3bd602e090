/*
 * Parses the CanDropInQuery response along the path user, self, canGuestStarDropIn and writes it
 * back the same way. Data hands the user object to User, User hands self to Self, and Self reads
 * the one boolean. Both objects on the path may be null, but once self is present its boolean is
 * required.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CanDropInQuery

object CanDropInQuery_ResponseAdapter {
public object Data : Adapter<CanDropInQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.Data {
    var _user: CanDropInQuery.User? = null
    // The labelled loop is left on any selectName result other than 0, so only the user field is
    // ever assigned.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads the object without buffering, which is enough because none of these
        // adapters rewinds the reader.
        0 -> _user = User.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanDropInQuery.Data(
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.Data) {
    writer.name("user")
    User.obj(false).nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

public object Self : Adapter<CanDropInQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("canGuestStarDropIn")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.Self {
    var _canGuestStarDropIn: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _canGuestStarDropIn = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A self object without canGuestStarDropIn fails here with a NullPointerException rather than
    // defaulting to false.
    return CanDropInQuery.Self(
      canGuestStarDropIn = _canGuestStarDropIn!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.Self) {
    writer.name("canGuestStarDropIn")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canGuestStarDropIn)
  }
}

public object User : Adapter<CanDropInQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.User {
    var _self: CanDropInQuery.Self? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _self = Self.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // self stays null when the field is absent or JSON null, so a user can be present without any
    // answer about drop-in.
    return CanDropInQuery.User(
      self = _self
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.User) {
    // Writes self as a nested object, or JSON null when it is null.
    writer.name("self")
    Self.obj(false).nullable().toJson(writer, customScalarAdapters, value.self)
  }
}
}
