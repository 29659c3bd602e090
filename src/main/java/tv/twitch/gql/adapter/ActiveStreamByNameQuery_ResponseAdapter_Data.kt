package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ActiveStreamByNameQuery

/**
 * Reads and writes the top-level data of the active-stream-by-login query, whose only field is
 * userResultByLogin.
 */
object ActiveStreamByNameQuery_ResponseAdapter_Data : Adapter<ActiveStreamByNameQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("userResultByLogin")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActiveStreamByNameQuery.Data {
    var userResultByLogin: ActiveStreamByNameQuery.UserResultByLogin? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the nested adapter can rewind it for each type
        // condition; nullable() maps JSON null to a null result.
        0 -> userResultByLogin =

                ActiveStreamByNameQuery_ResponseAdapter_UserResultByLogin.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null userResultByLogin gives Data with a null field, not an error.
    return ActiveStreamByNameQuery.Data(
      userResultByLogin = userResultByLogin
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveStreamByNameQuery.Data
  ) {
    writer.name("userResultByLogin")

        ActiveStreamByNameQuery_ResponseAdapter_UserResultByLogin.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.userResultByLogin)
  }
}
