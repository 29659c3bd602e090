/*
 * Parses and writes the response of TabletHomeRowChannelRecsQuery, which has two independent
 * branches: recommendedStreams to edges to a node carrying a stream fragment, and currentUser to
 * viewedVideos to edges to a node carrying a video fragment. Each adapter reads one JSON object by
 * looping over selectName and builds its model at the end, with !! marking required fields. The
 * node adapters are reached through obj(true), which buffers the object so that Node and Node1 can
 * read __typename, rewind, and let the fragment adapter read the same object again. On writing,
 * each node's __typename and its fragment fields share one JSON object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TabletHomeRowChannelRecsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
object TabletHomeRowChannelRecsQuery_ResponseAdapter {
  object Data : Adapter<TabletHomeRowChannelRecsQuery.Data> {
    /**
     * Index 0 maps to recommendedStreams and 1 to currentUser. Both are optional, so either key
     * may be absent or null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("recommendedStreams", "currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.Data {
      var _recommendedStreams: TabletHomeRowChannelRecsQuery.RecommendedStreams? = null
      var _currentUser: TabletHomeRowChannelRecsQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recommendedStreams = RecommendedStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TabletHomeRowChannelRecsQuery.Data(
        recommendedStreams = _recommendedStreams,
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.Data) {
      writer.name("recommendedStreams")
      RecommendedStreams.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedStreams)
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object RecommendedStreams : Adapter<TabletHomeRowChannelRecsQuery.RecommendedStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.RecommendedStreams {
      var _edges: List<TabletHomeRowChannelRecsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but obj() without nullable() makes each element required,
          // so a null inside the array fails.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TabletHomeRowChannelRecsQuery.RecommendedStreams(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.RecommendedStreams) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<TabletHomeRowChannelRecsQuery.Edge> {
    /**
     * node is optional and trackingID is required.
     */
    private val RESPONSE_NAMES: List<String> = listOf("node", "trackingID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.Edge {
      var _node: TabletHomeRowChannelRecsQuery.Node? = null
      var _trackingID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with true because Node rewinds the object after reading __typename, and
          // rewind needs a buffered reader.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // trackingID is required, so an edge without it throws NullPointerException here.
      return TabletHomeRowChannelRecsQuery.Edge(
        node = _node,
        trackingID = _trackingID!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.Edge) {
      writer.name("node")
      // A null node is written as an explicit JSON null.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
    }
  }

  object Node : Adapter<TabletHomeRowChannelRecsQuery.Node> {
    /**
     * Only __typename is kept from the first pass; the stream fragment's keys are passed over and
     * read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above consumed the object to its end, so this returns the buffered reader to the
      // object's first key.
      reader.rewind()
      // The fragment adapter reads the whole object again, including the keys skipped above, into
      // streamModelFragment.
      val _streamModelFragment = StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.fromJson(reader, customScalarAdapters)

      return TabletHomeRowChannelRecsQuery.Node(
        __typename = __typename!!,
        streamModelFragment = _streamModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object right after __typename, with no
      // nested object.
      StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.toJson(writer, customScalarAdapters, value.streamModelFragment)
    }
  }

  object CurrentUser : Adapter<TabletHomeRowChannelRecsQuery.CurrentUser> {
    /**
     * viewedVideos is optional, so an absent key or a JSON null both leave it null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("viewedVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.CurrentUser {
      var _viewedVideos: TabletHomeRowChannelRecsQuery.ViewedVideos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewedVideos = ViewedVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TabletHomeRowChannelRecsQuery.CurrentUser(
        viewedVideos = _viewedVideos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.CurrentUser) {
      writer.name("viewedVideos")
      ViewedVideos.obj().nullable().toJson(writer, customScalarAdapters, value.viewedVideos)
    }
  }

  object ViewedVideos : Adapter<TabletHomeRowChannelRecsQuery.ViewedVideos> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.ViewedVideos {
      var _edges: List<TabletHomeRowChannelRecsQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with recommendedStreams, a null edges list is accepted but null elements are not.
          0 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TabletHomeRowChannelRecsQuery.ViewedVideos(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.ViewedVideos) {
      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<TabletHomeRowChannelRecsQuery.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.Edge1 {
      var _node: TabletHomeRowChannelRecsQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Required and buffered: obj(true) without nullable() means a null node fails, and a
          // missing node throws at the !! below.
          0 -> _node = Node1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TabletHomeRowChannelRecsQuery.Edge1(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.Edge1) {
      writer.name("node")
      Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<TabletHomeRowChannelRecsQuery.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Uses the same two-pass read as Node: __typename first, then a rewind so VodModelFragment
      // reads the object from its start.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return TabletHomeRowChannelRecsQuery.Node1(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabletHomeRowChannelRecsQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the video fragment's fields into the same object, after __typename.
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }
}

