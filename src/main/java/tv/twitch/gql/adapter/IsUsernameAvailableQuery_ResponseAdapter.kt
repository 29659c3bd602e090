/*
 * Parses and writes the IsUsernameAvailableQuery response. Its single top-level field,
 * "isUsernameAvailable", is a Boolean that may be null, so the Data object can be built even when
 * the answer is missing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.IsUsernameAvailableQuery

object IsUsernameAvailableQuery_ResponseAdapter {
  object Data : Adapter<IsUsernameAvailableQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("isUsernameAvailable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUsernameAvailableQuery.Data {
      var _isUsernameAvailable: Boolean? = null
      while (true) {
        // Index 0 is the only known key; any other selectName result stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isUsernameAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing is required here, so a response without the key gives Data with
      // isUsernameAvailable set to null instead of throwing.
      return IsUsernameAvailableQuery.Data(
        isUsernameAvailable = _isUsernameAvailable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsUsernameAvailableQuery.Data) {
      writer.name("isUsernameAvailable")
      // A null answer is written as a JSON null under the same key.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUsernameAvailable)
    }
  }
}

