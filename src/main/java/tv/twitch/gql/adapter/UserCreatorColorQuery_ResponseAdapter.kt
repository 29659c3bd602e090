/*
 * Reads and writes the response of UserCreatorColorQuery with two adapters: Data holds an optional
 * user, and the user holds an optional primaryColorHex string. fromJson walks each object's keys
 * with selectName and hands the user object to the User adapter. toJson writes the same two keys
 * back in the same nesting. No field at either level is required, so reading never fails on a
 * missing key.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserCreatorColorQuery

object UserCreatorColorQuery_ResponseAdapter {
  object Data : Adapter<UserCreatorColorQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCreatorColorQuery.Data {
      var _user: UserCreatorColorQuery.User? = null
      // The loop ends on any selectName result other than 0, so a missing "user" key leaves the
      // user null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null user give a null field instead of an error.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserCreatorColorQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserCreatorColorQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UserCreatorColorQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("primaryColorHex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCreatorColorQuery.User {
      var _primaryColorHex: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null. A missing or null primaryColorHex therefore
          // gives a User with a null color, not an error.
          0 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserCreatorColorQuery.User(
        primaryColorHex = _primaryColorHex
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserCreatorColorQuery.User) {
      writer.name("primaryColorHex")
      // A null color is written as a JSON null; the key is never left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
    }
  }
}

