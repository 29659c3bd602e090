/*
 * Reads and writes the response of UserExistsQuery, a single optional boolean under
 * "isUsernameAvailable". fromJson picks out that key with selectName, and toJson writes it back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserExistsQuery

object UserExistsQuery_ResponseAdapter {
  object Data : Adapter<UserExistsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("isUsernameAvailable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserExistsQuery.Data {
      var _isUsernameAvailable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter keeps a JSON null as null. The result has three states: true,
          // false, or null when the key is absent or null.
          0 -> _isUsernameAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserExistsQuery.Data(
        isUsernameAvailable = _isUsernameAvailable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserExistsQuery.Data) {
      writer.name("isUsernameAvailable")
      // A null value is written as a JSON null; the key is never left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUsernameAvailable)
    }
  }
}

