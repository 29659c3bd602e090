package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanDropInQuery

/**
 * Converts the top-level "user" field between JSON and CanDropInQuery.Data; a null or absent user
 * stays null.
 */
public object `CanDropInQuery_ResponseAdapter$Data` : Adapter<CanDropInQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.Data {
    var _user: CanDropInQuery.User? = null
    loop@ while (true) {
      // selectName returns the index of the next known key; any other result, including end of
      // object, stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = Adapters._nullable(Adapters._obj(`CanDropInQuery_ResponseAdapter$User`,
            false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanDropInQuery.Data(
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.Data) {
    // The writer emits the key even when user is null, so the output always has a "user" entry.
    writer.name("user")
    Adapters._nullable(Adapters._obj(`CanDropInQuery_ResponseAdapter$User`,
        false)).toJson(writer, customScalarAdapters, value.user)
  }
}
