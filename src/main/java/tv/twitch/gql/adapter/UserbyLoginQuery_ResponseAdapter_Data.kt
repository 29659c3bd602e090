package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserbyLoginQuery

object `UserbyLoginQuery_ResponseAdapter$Data` : Adapter<UserbyLoginQuery.Data> {
  private val RESPONSE_NAMES = listOf(
        "user"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserbyLoginQuery.Data {
    var _user: UserbyLoginQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // User is read with the buffered flag so its adapter can rewind for the fragment; a null
        // user, as for an unmatched login, stays null.
        0 -> _user = Adapters._nullable(Adapters._obj(`UserbyLoginQuery_ResponseAdapter$User`, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserbyLoginQuery.Data(
        user = _user
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserbyLoginQuery.Data) {
    // user is always written, as null when absent.
    writer.name("user")
    Adapters._nullable(Adapters._obj(`UserbyLoginQuery_ResponseAdapter$User`, true)).toJson(writer, customScalarAdapters, value.user)
  }
}
