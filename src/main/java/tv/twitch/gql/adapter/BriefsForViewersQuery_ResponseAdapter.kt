/*
 * Converts the JSON response of BriefsForViewersQuery into its generated data classes and back.
 * Data holds a nullable storiesForViewers object, which holds one PageInfo and a list of Edge.
 * Each Edge wraps a Node, and the Node keeps its __typename and passes all of its fields to the
 * story fragment adapter. Each fromJson collects fields in whatever order selectName matches them
 * and then builds the object, failing through !! when a required field never arrived. Each toJson
 * writes the same fields back in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BriefsForViewersQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BriefsForViewersQuery_ResponseAdapter {
  // Object Data
  object Data: Adapter<BriefsForViewersQuery.Data> {
    // Field names
    private val RESPONSE_NAMES: List<String> = listOf("storiesForViewers")

    /**
     * The matching loop stops as soon as selectName returns anything other than a listed index. If
     * storiesForViewers never appears, it stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery.Data {
      // Response fields
      var storiesForViewers: BriefsForViewersQuery.StoriesForViewers? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding JSON object and nullable() lets a JSON null become a
          // null storiesForViewers instead of failing.
          0 -> storiesForViewers = StoriesForViewers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Create [BriefsForViewersQuery.Data] type
      return BriefsForViewersQuery.Data(
        storiesForViewers = storiesForViewers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery.Data) {
      // Field (storiesForViewers)
      writer.name("storiesForViewers")
      // A null storiesForViewers is written as a JSON null under the same name.
      StoriesForViewers.obj().nullable().toJson(writer, customScalarAdapters, value.storiesForViewers)
    }
  }

  // Object Edge
  object Edge: Adapter<BriefsForViewersQuery.Edge> {
    // Field names
    private val RESPONSE_NAMES: List<String> = listOf("node")

    /**
     * The node field is required, so an edge without one fails at node!! with a
     * NullPointerException when the Edge is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery.Edge {
      // Response fields
      var node: BriefsForViewersQuery.Node? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node's object, which Node.fromJson needs because it rewinds the
          // reader to read the same fields a second time for its fragment.
          0 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Create [BriefsForViewersQuery.Edge] type
      return BriefsForViewersQuery.Edge(
        node = node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery.Edge) {
      // Field (node)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  // Object Node
  object Node: Adapter<BriefsForViewersQuery.Node> {
    // Field names
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The node is read twice: first only for __typename, then, after the rewind, in full by the
     * fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery.Node {
      // Response fields
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Fragments
      reader.rewind()
      // Because of the rewind just above, the fragment adapter starts again at the node's first
      // field and sees __typename as well as its own fields.
      val storyFragment: StoryFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader, customScalarAdapters)

      // A node without __typename fails here even if the fragment read succeeded.
      return BriefsForViewersQuery.Node(
        __typename = __typename!!,
        storyFragment = storyFragment
      )
    }

    /**
     * __typename and the fragment's fields go into one JSON object opened by the obj wrapper, not
     * into a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery.Node) {
      // Field (__typename)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragments
      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }
  }

  // Object PageInfo
  object PageInfo: Adapter<BriefsForViewersQuery.PageInfo> {
    // Field names
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage", "startCursor", "endCursor")

    /**
     * The two booleans are required, while both cursors may be missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery.PageInfo {
      // Response fields
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Cursor is a custom scalar, so its adapter comes from customScalarAdapters by
          // Cursor.type and must produce a String. nullable() turns a JSON null into a null
          // cursor.
          2 -> startCursor = (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> endCursor = (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Create [BriefsForViewersQuery.PageInfo] type
      return BriefsForViewersQuery.PageInfo(
        hasNextPage = hasNextPage!!,
        hasPreviousPage = hasPreviousPage!!,
        startCursor = startCursor,
        endCursor = endCursor
      )
    }

    /**
     * All four fields are always written, and a null cursor is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery.PageInfo) {
      // Field (hasNextPage)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      // Field (hasPreviousPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      // Field (startCursor)
      writer.name("startCursor")
      (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().toJson(writer, customScalarAdapters, value.startCursor)
      // Field (endCursor)
      writer.name("endCursor")
      (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  // Object StoriesForViewers
  object StoriesForViewers: Adapter<BriefsForViewersQuery.StoriesForViewers> {
    // Field names
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    /**
     * Both pageInfo and edges are required. edges is a list of non-null Edge objects, and an empty
     * array gives an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery.StoriesForViewers {
      // Response fields
      var pageInfo: BriefsForViewersQuery.PageInfo? = null
      var edges: List<BriefsForViewersQuery.Edge>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies Edge's object adapter to each element in order.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Create [BriefsForViewersQuery.StoriesForViewers] type
      return BriefsForViewersQuery.StoriesForViewers(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery.StoriesForViewers) {
      // Field (pageInfo)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      // Field (edges)
      writer.name("edges")
      // Each edge is written as an object whose node is written through the buffered node adapter.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }
}
