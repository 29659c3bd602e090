/*
 * Converts the whisper threads query response between JSON and its Kotlin model. Data reads
 * currentUser, CurrentUser reads the optional whisperThreads, and WhisperThreads reads a required
 * list of Edge, a required PageInfo, a required totalCount and a nullable totalUnreadCount. Each
 * Edge holds a cursor and a node. Node reads __typename, then rewinds and passes the same object
 * to the whisper thread fragment adapter, which is why Edge wraps Node with obj(true) so the
 * object is buffered. toJson writes the keys in the order they are listed for reading.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object UserWhisperThreadsQuery_ResponseAdapter {
object CurrentUser : Adapter<UserWhisperThreadsQuery.CurrentUser> {
  private val RESPONSE_NAMES = listOf(
        "whisperThreads"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.CurrentUser {
    var _whisperThreads: UserWhisperThreadsQuery.WhisperThreads? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for whisperThreads becomes null. No buffering is needed at this level
        // because nothing rewinds above Node.
        0 -> _whisperThreads = WhisperThreads.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserWhisperThreadsQuery.CurrentUser(
        whisperThreads = _whisperThreads
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.CurrentUser) {
    writer.name("whisperThreads")
    WhisperThreads.obj(false).nullable().toJson(writer, customScalarAdapters, value.whisperThreads)
  }
}

object Data : Adapter<UserWhisperThreadsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
        "currentUser"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Data {
    var _currentUser: UserWhisperThreadsQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _currentUser = CurrentUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserWhisperThreadsQuery.Data(
        currentUser = _currentUser
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Data) {
    writer.name("currentUser")
    CurrentUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}

object Edge : Adapter<UserWhisperThreadsQuery.Edge> {
  private val RESPONSE_NAMES = listOf(
        "cursor", 
        "node"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Edge {
    var _cursor: String? = null
    var _node: UserWhisperThreadsQuery.Node? = null
    // The label only names the loop for break@loop; the loop reads keys the same way as the
    // unlabelled loops in this document.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Cursor is a custom scalar, resolved through the adapter registered for Cursor.type and
        // handled as a String.
        0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        // node has no nullable() wrapper, so the adapter expects an object here, and a missing
        // node fails at the !! below.
        1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both cursor and node are required, and either one missing throws NullPointerException.
    return UserWhisperThreadsQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Edge) {
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    Node.obj(true).toJson(writer, customScalarAdapters, value.node)
  }
}

object Node : Adapter<UserWhisperThreadsQuery.Node> {
  private val RESPONSE_NAMES = listOf(
        "__typename"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Node {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    val whisperThreadFragment = WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.fromJson(reader, customScalarAdapters)
    return UserWhisperThreadsQuery.Node(
        __typename = __typename!!,
        whisperThreadFragment = whisperThreadFragment
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields into the same JSON object right after __typename, so no
    // nested key is produced.
    WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.toJson(writer, customScalarAdapters, value.whisperThreadFragment)
  }
}

object PageInfo : Adapter<UserWhisperThreadsQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf(
        "hasNextPage", 
        "hasPreviousPage"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both flags are required; a response lacking either one throws at its !!.
    return UserWhisperThreadsQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.PageInfo) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}

object WhisperThreads : Adapter<UserWhisperThreadsQuery.WhisperThreads> {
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
        // edges is a required list with no nullable() wrapper, and each element is an unbuffered
        // Edge; buffering happens one level down, for Node.
        0 -> _edges = Edge.obj(false).list().fromJson(reader, customScalarAdapters)
        1 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
        // totalCount uses IntAdapter and must be present, while totalUnreadCount uses
        // NullableIntAdapter, so a JSON null or a missing key both leave it null.
        2 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _totalUnreadCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Example: edges [], a pageInfo, totalCount 3 and no totalUnreadCount give WhisperThreads with
    // empty edges, totalCount 3 and totalUnreadCount null. Dropping totalCount instead throws at
    // its !!.
    return UserWhisperThreadsQuery.WhisperThreads(
        edges = _edges!!,
        pageInfo = _pageInfo!!,
        totalCount = _totalCount!!,
        totalUnreadCount = _totalUnreadCount
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.WhisperThreads) {
    writer.name("edges")
    Edge.obj(false).list().toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("totalCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("totalUnreadCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalUnreadCount)
  }
}
}
