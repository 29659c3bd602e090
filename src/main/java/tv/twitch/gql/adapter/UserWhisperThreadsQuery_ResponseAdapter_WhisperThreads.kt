package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery

object `UserWhisperThreadsQuery_ResponseAdapter$WhisperThreads` : Adapter<UserWhisperThreadsQuery.WhisperThreads> {
  private val RESPONSE_NAMES = listOf(
        "edges", 
        "pageInfo", 
        "totalCount", 
        "totalUnreadCount"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.WhisperThreads {
    var _edges: List<UserWhisperThreadsQuery.Edge>? = null
    var _pageInfo: UserWhisperThreadsQuery.PageInfo? = null
    var _totalCount: Int? = null
    var _totalUnreadCount: Int? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each list entry must be a non-null Edge object; an empty list is accepted and gives no
        // edges.
        0 -> _edges = Adapters._list(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$Edge`, false)).fromJson(reader, customScalarAdapters)
        1 -> _pageInfo = Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$PageInfo`, false).fromJson(reader, customScalarAdapters)
        // IntAdapter rejects null, so totalCount must be present as a number.
        2 -> _totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // totalUnreadCount is the only nullable field here: a null or missing value stays null,
        // while edges, pageInfo and totalCount are required and trip the !! below.
        3 -> _totalUnreadCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UserWhisperThreadsQuery.WhisperThreads(
        edges = _edges!!,
        pageInfo = _pageInfo!!,
        totalCount = _totalCount!!,
        totalUnreadCount = _totalUnreadCount
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.WhisperThreads) {
    writer.name("edges")
    Adapters._list(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$Edge`, false)).toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$PageInfo`, false).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("totalCount")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    // totalUnreadCount is always written, as JSON null when absent.
    writer.name("totalUnreadCount")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalUnreadCount)
  }
}
