package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery

object `UserWhisperThreadsQuery_ResponseAdapter$PageInfo` : Adapter<UserWhisperThreadsQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf(
        "hasNextPage", 
        "hasPreviousPage"
      )

  /**
   * Both flags are required; an absent or null hasNextPage or hasPreviousPage throws during
   * parsing or at the !! below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is non-nullable, so a JSON null here is rejected rather than stored.
        0 -> _hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UserWhisperThreadsQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.PageInfo) {
    writer.name("hasNextPage")
    // Fields are written in the same order as RESPONSE_NAMES, hasNextPage first.
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
