/*
 * Converts the raider debug query's JSON response to and from DebugRaiderQuery.Data and its nested
 * User. Data reads or writes the single "user" key and passes the nested object to User through
 * obj().nullable(), which handles a JSON null there. Both fromJson methods start reading names
 * straight away, so the reader must already be inside an object, and they match keys by position
 * in RESPONSE_NAMES, so keys may arrive in any order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DebugRaiderQuery

object DebugRaiderQuery_ResponseAdapter {
  object Data : Adapter<DebugRaiderQuery.Data> {
    /**
     * The order of this list matters because selectName returns a position in it and the when
     * branches below switch on that position.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugRaiderQuery.Data {
      var _user: DebugRaiderQuery.User? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the key is missing, _user stays null and Data is built with a null user.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DebugRaiderQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugRaiderQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<DebugRaiderQuery.User> {
    /**
     * Positions 0 to 3 here must line up with the when branches in fromJson; reordering one
     * without the other assigns values to the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "displayName",
      "id",
      "login",
      "profileImageURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugRaiderQuery.User {
      var _displayName: String? = null
      var _id: String? = null
      var _login: String? = null
      var _profileImageURL: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only index 3 uses the nullable adapter, so profileImageURL is the one field allowed to
          // be null.
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If displayName, id or login never appeared, the !! throws a NullPointerException; for
      // example, {"id":"1","login":"a"} fails on displayName. A repeated key keeps its last value.
      return DebugRaiderQuery.User(
        displayName = _displayName!!,
        id = _id!!,
        login = _login!!,
        profileImageURL = _profileImageURL
      )
    }

    /**
     * The four fields are written in list order and no braces are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugRaiderQuery.User) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }
}
