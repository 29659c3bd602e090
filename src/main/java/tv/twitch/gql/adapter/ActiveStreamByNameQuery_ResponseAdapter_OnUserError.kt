package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ActiveStreamByNameQuery

/**
 * Holds the fields selected when the lookup returned a UserError.
 */
object ActiveStreamByNameQuery_ResponseAdapter_OnUserError :
    Adapter<ActiveStreamByNameQuery.OnUserError> {
  private val RESPONSE_NAMES: List<String> = listOf("key")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.OnUserError {
    var key: String? = null
    // Stops at the first name other than "key"; any later names are not read here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null key throws here.
    return ActiveStreamByNameQuery.OnUserError(
      key = key!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.OnUserError
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}
