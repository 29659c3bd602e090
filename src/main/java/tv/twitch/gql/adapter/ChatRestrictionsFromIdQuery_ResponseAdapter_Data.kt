package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChatRestrictionsFromIdQuery

/**
 * Root of the response data. A missing or null "user" gives Data(user = null), not an error.
 */
public object `ChatRestrictionsFromIdQuery_ResponseAdapter$Data` :
    Adapter<ChatRestrictionsFromIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.Data {
    var _user: ChatRestrictionsFromIdQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null, and obj() reads the nested object field by field.
        0 -> _user =
            `ChatRestrictionsFromIdQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    val user = _user
    return ChatRestrictionsFromIdQuery.Data(
      user = user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.Data,
  ) {
    writer.name("user")
    `ChatRestrictionsFromIdQuery_ResponseAdapter$User`.obj().nullable().toJson(writer,
        customScalarAdapters, value.user)
  }
}
