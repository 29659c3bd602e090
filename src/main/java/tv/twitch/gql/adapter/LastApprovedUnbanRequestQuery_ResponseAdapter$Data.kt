package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LastApprovedUnbanRequestQuery.Data
import tv.twitch.gql.LastApprovedUnbanRequestQuery.User

/**
 * Root adapter for the query's data object; its single field "user" is nullable, so a response
 * without a user still parses.
 */
object `LastApprovedUnbanRequestQuery_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _user: User? = null
    while(true) {
      // An index outside RESPONSE_NAMES stops reading, and the value collected so far is used.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = `LastApprovedUnbanRequestQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(_user)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      Data) {
    writer.name("user")
    // The "user" key is always written, with null when there is no user.
    `LastApprovedUnbanRequestQuery_ResponseAdapter$User`.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
