package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ActiveStreamByNameQuery

/**
 * Holds the fields selected when no user has the given login.
 */
object ActiveStreamByNameQuery_ResponseAdapter_OnUserDoesNotExist :
    Adapter<ActiveStreamByNameQuery.OnUserDoesNotExist> {
  private val RESPONSE_NAMES: List<String> = listOf("key")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUserDoesNotExist {
    var key: String? = null
    // Stops at the first name other than "key"; the reader positions after that are left to the
    // caller.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null key throws here.
    return ActiveStreamByNameQuery.OnUserDoesNotExist(
      key = key!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUserDoesNotExist
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}
