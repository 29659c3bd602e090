package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanUpdateEmailQuery

/**
 * Root adapter for CanUpdateEmailQuery; currentUser stays null when the server returns null or
 * omits it.
 */
public object `CanUpdateEmailQuery_ResponseAdapter$Data` : Adapter<CanUpdateEmailQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanUpdateEmailQuery.Data {
    var _currentUser: CanUpdateEmailQuery.CurrentUser? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested CurrentUser adapter consumes the whole object, so the loop resumes at the
        // next sibling key.
        0 -> _currentUser =
            Adapters._nullable(Adapters._obj(`CanUpdateEmailQuery_ResponseAdapter$CurrentUser`,
            false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanUpdateEmailQuery.Data(
      currentUser = _currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanUpdateEmailQuery.Data) {
    // The key is always written, so a null currentUser round-trips as an explicit JSON null.
    writer.name("currentUser")
    Adapters._nullable(Adapters._obj(`CanUpdateEmailQuery_ResponseAdapter$CurrentUser`,
        false)).toJson(writer, customScalarAdapters, value.currentUser)
  }
}
