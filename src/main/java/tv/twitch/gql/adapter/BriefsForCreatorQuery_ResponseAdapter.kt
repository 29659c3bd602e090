/*
 * Turns the JSON response of BriefsForCreatorQuery into its Kotlin classes and writes those
 * classes back out, using Apollo's streaming JsonReader and JsonWriter. Data reads the nullable
 * storiesForCreator object, which holds one PageInfo and a list of Edge objects. Each Edge holds
 * one Node, and Node takes its __typename here and its other fields from the story fragment
 * adapter. Every fromJson loops on selectName, keeps each field in a local variable and builds the
 * class when the loop ends. Every toJson writes the names in the order of its RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BriefsForCreatorQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BriefsForCreatorQuery_ResponseAdapter {
  object Data : Adapter<BriefsForCreatorQuery.Data> {
    /**
     * selectName returns an index into this list, so the numbered branches in fromJson depend on
     * this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "storiesForCreator"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery.Data {
      var _storiesForCreator: BriefsForCreatorQuery.StoriesForCreator? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If storiesForCreator is null or missing, the field stays null and parsing does not
          // fail.
          0 -> _storiesForCreator = StoriesForCreator.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BriefsForCreatorQuery.Data(
        storiesForCreator = _storiesForCreator
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery.Data) {
      writer.name("storiesForCreator")
      StoriesForCreator.obj().nullable().toJson(writer, customScalarAdapters, value.storiesForCreator)
    }
  }

  object Edge : Adapter<BriefsForCreatorQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery.Edge {
      var _node: BriefsForCreatorQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) gives Node a buffered reader, which the rewind in Node.fromJson depends on.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing node key makes !! throw NullPointerException after the whole object has been
      // read.
      return BriefsForCreatorQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<BriefsForCreatorQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery.Node {
      var _typename: String? = null
      while (true) {
        // Only __typename is matched here, and the node's other fields are left to the fragment
        // adapter below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val storyFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader, customScalarAdapters)
      // __typename is required, so if the JSON lacks it, !! throws here even though the fragment
      // has already been read.
      return BriefsForCreatorQuery.Node(
          __typename = _typename!!,
          storyFragment = storyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same JSON object as
      // __typename, which mirrors the rewind on the read side.
      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }
  }

  object PageInfo : Adapter<BriefsForCreatorQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "hasPreviousPage",
      "startCursor",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery.PageInfo {
      // Both booleans are required and are checked with !! below, while both cursors may be null
      // or missing.
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _startCursor: String? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Cursor is a custom scalar, so its adapter is looked up from customScalarAdapters by
          // Cursor.type each time, and nullable() lets it accept JSON null.
          2 -> _startCursor = (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> _endCursor = (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BriefsForCreatorQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!,
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      (customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable().toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object StoriesForCreator : Adapter<BriefsForCreatorQuery.StoriesForCreator> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery.StoriesForCreator {
      var _pageInfo: BriefsForCreatorQuery.PageInfo? = null
      var _edges: List<BriefsForCreatorQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PageInfo uses the unbuffered obj() because it reads each field once and never rewinds.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the Edge adapter to each element, so an empty
          // array gives an empty list.
          1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both pageInfo and edges are required, so a response missing either key throws
      // NullPointerException here.
      return BriefsForCreatorQuery.StoriesForCreator(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery.StoriesForCreator) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      // Each edge is written through Edge, then Node, then the fragment adapter.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }
}
