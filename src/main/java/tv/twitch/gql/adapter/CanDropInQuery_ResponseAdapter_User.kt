package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanDropInQuery

/**
 * Reads the "self" object under user; self may be null independently of user being present.
 */
public object `CanDropInQuery_ResponseAdapter$User` : Adapter<CanDropInQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanDropInQuery.User {
    var _self: CanDropInQuery.Self? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // _obj with false means the Self adapter is handed the reader positioned inside the
        // object, with no rewind support needed.
        0 -> _self = Adapters._nullable(Adapters._obj(`CanDropInQuery_ResponseAdapter$Self`,
            false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CanDropInQuery.User(
      self = _self
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanDropInQuery.User) {
    // A null self is written as an explicit JSON null under "self".
    writer.name("self")
    Adapters._nullable(Adapters._obj(`CanDropInQuery_ResponseAdapter$Self`,
        false)).toJson(writer, customScalarAdapters, value.self)
  }
}
