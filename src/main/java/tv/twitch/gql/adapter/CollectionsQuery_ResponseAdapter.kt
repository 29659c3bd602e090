/*
 * Reads and writes the response of a query whose root holds an optional user, the user an optional
 * collections connection, and the connection a page info plus a list of edges, each with a cursor
 * and a node. Unlike the optional levels above it, the connection requires pageInfo and edges,
 * page info requires hasNextPage, and each edge requires its node; a missing one throws a
 * NullPointerException when the object is built. Node reads __typename, rewinds and lets the
 * collection fragment adapter read the same object, so Edge reaches it through a buffered
 * obj(true) adapter.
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
import tv.twitch.gql.CollectionsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object CollectionsQuery_ResponseAdapter {
  object Data : Adapter<CollectionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.Data {
      var _user: CollectionsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null user leaves Data.user null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CollectionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("collections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.User {
      var _collections: CollectionsQuery.Collections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collections = Collections.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionsQuery.User(
        collections = _collections
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.User) {
      writer.name("collections")
      Collections.obj().nullable().toJson(writer, customScalarAdapters, value.collections)
    }
  }

  object Collections : Adapter<CollectionsQuery.Collections> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.Collections {
      var _pageInfo: CollectionsQuery.PageInfo? = null
      var _edges: List<CollectionsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo has no nullable() wrapper, so a JSON null is not read as null and the value
          // must be an object.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The list itself is not nullable but each entry is: [null, {...}] gives two entries,
          // the first of them null.
          1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks make pageInfo and edges required. If either name never appeared, the loop
      // leaves it null and construction throws.
      return CollectionsQuery.Collections(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.Collections) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<CollectionsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage uses the non-null BooleanAdapter, so it must be true or false, not null.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This throws if hasNextPage was absent from the object.
      return CollectionsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<CollectionsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.Edge {
      var _cursor: String? = null
      var _node: CollectionsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Cursor is a custom scalar, so its adapter is looked up by Cursor.type; a null cursor
          // is allowed.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node for the rewind in Node.fromJson. Without nullable(), the
          // node must be an object.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // node!! makes the node required even though the cursor may be null.
      return CollectionsQuery.Edge(
        cursor = _cursor,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // Writes the node through the same buffered, non-nullable wrapper used for reading.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<CollectionsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered node so the collection fragment adapter reads all
      // of it, __typename included. Skipping this would hand the fragment a reader already past
      // those fields.
      reader.rewind()
      val _collectionModelFragment = CollectionModelFragmentImpl_ResponseAdapter.CollectionModelFragment.fromJson(reader, customScalarAdapters)

      // A node without __typename throws a NullPointerException here.
      return CollectionsQuery.Node(
        __typename = __typename!!,
        collectionModelFragment = _collectionModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the node's own JSON object after __typename.
      CollectionModelFragmentImpl_ResponseAdapter.CollectionModelFragment.toJson(writer, customScalarAdapters, value.collectionModelFragment)
    }
  }
}

