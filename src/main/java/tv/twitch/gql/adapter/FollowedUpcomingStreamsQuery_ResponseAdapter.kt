/*
 * Converts the followedUpcomingStreams response between JSON and FollowedUpcomingStreamsQuery
 * model objects, with one adapter object per nested level. Reading starts at Data, which passes
 * the connection object to FollowedUpcomingStreams. That adapter reads an edges list through Edge
 * and a required pageInfo through PageInfo, and each Edge reads a cursor scalar and a Node. Node
 * reads __typename, rewinds the reader and lets the schedule segment fragment adapter read the
 * same object again. Writing walks the same chain and always emits each field name, writing nulls
 * explicitly.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedUpcomingStreamsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object FollowedUpcomingStreamsQuery_ResponseAdapter {
  object Data : Adapter<FollowedUpcomingStreamsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("followedUpcomingStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery.Data {
      var _followedUpcomingStreams: FollowedUpcomingStreamsQuery.FollowedUpcomingStreams? = null
      // selectName gives the index of the matched name in RESPONSE_NAMES; any other result, such
      // as reaching the end of the object, breaks out of the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key and a JSON null both leave _followedUpcomingStreams null, so the
          // resulting Data looks the same in either case.
          0 -> _followedUpcomingStreams = FollowedUpcomingStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedUpcomingStreamsQuery.Data(
        followedUpcomingStreams = _followedUpcomingStreams
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery.Data) {
      writer.name("followedUpcomingStreams")
      FollowedUpcomingStreams.obj().nullable().toJson(writer, customScalarAdapters, value.followedUpcomingStreams)
    }
  }

  object FollowedUpcomingStreams : Adapter<FollowedUpcomingStreamsQuery.FollowedUpcomingStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery.FollowedUpcomingStreams {
      var _edges: List<FollowedUpcomingStreamsQuery.Edge>? = null
      var _pageInfo: FollowedUpcomingStreamsQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null as a whole, but list() has no nullable element adapter, so every
          // array entry has to be an edge object.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // pageInfo!! throws a NullPointerException when the response had no pageInfo key. For
      // example, {"edges": null, "pageInfo": {"hasNextPage": false}} gives edges = null and
      // PageInfo(hasNextPage = false).
      return FollowedUpcomingStreamsQuery.FollowedUpcomingStreams(
        edges = _edges,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery.FollowedUpcomingStreams) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<FollowedUpcomingStreamsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery.Edge {
      var _cursor: String? = null
      var _node: FollowedUpcomingStreamsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor goes through whatever adapter is registered for the Cursor scalar, typed as
          // String; the variables adapter looks up the same adapter for its after argument.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object, which Node.fromJson needs because it rewinds the
          // reader and reads that object a second time.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // cursor!! throws when an edge has no cursor, while node may be missing or null.
      return FollowedUpcomingStreamsQuery.Edge(
        cursor = _cursor!!,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FollowedUpcomingStreamsQuery.Node> {
    /**
     * Only __typename is matched by name; every other node field is left to the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns to the start of the buffered node object, so the fragment adapter reads all
      // of it again from the first field.
      reader.rewind()
      val _scheduleSegmentWithOwnerFragment = ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the node lacked __typename, even though
      // the fragment was already read.
      return FollowedUpcomingStreamsQuery.Node(
        __typename = __typename!!,
        scheduleSegmentWithOwnerFragment = _scheduleSegmentWithOwnerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same node object right after __typename,
      // under no key of its own.
      ScheduleSegmentWithOwnerFragmentImpl_ResponseAdapter.ScheduleSegmentWithOwnerFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentWithOwnerFragment)
    }
  }

  object PageInfo : Adapter<FollowedUpcomingStreamsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is a non-null Boolean: if the key is absent the !! below throws.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedUpcomingStreamsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}

