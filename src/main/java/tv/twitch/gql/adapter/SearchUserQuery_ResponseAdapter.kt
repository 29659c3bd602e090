/*
 * Converts the SearchUserQuery response between JSON and its Kotlin model classes, with one nested
 * adapter object per level. Data holds a nullable searchUsers object, SearchUsers holds a nullable
 * list of Edge objects, each Edge holds a required Node, and each Node holds a __typename plus the
 * fields of ChannelModelFragment. Reading descends through the levels in that order, and each
 * parent calls obj() on its child adapter, so the child handles only the name/value pairs inside
 * its own JSON object. Writing follows the same path and emits fields in a fixed order.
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
import tv.twitch.gql.SearchUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
object SearchUserQuery_ResponseAdapter {
  object Data : Adapter<SearchUserQuery.Data> {
    /**
     * Field names this adapter reads. The index selectName returns is the position in this list,
     * so 0 means searchUsers.
     */
    private val RESPONSE_NAMES: List<String> = listOf("searchUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchUserQuery.Data {
      var _searchUsers: SearchUserQuery.SearchUsers? = null
      // Reads fields until selectName returns a value other than 0, which ends the object. If the
      // response leaves searchUsers out, it stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _searchUsers = SearchUsers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchUserQuery.Data(
        searchUsers = _searchUsers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchUserQuery.Data) {
      writer.name("searchUsers")
      SearchUsers.obj().nullable().toJson(writer, customScalarAdapters, value.searchUsers)
    }
  }

  object SearchUsers : Adapter<SearchUserQuery.SearchUsers> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchUserQuery.SearchUsers {
      var _edges: List<SearchUserQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list is nullable: a JSON null for edges gives a null list, and an empty array
          // gives an empty list.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchUserQuery.SearchUsers(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchUserQuery.SearchUsers) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SearchUserQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchUserQuery.Edge {
      var _node: SearchUserQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object, which lets Node.fromJson rewind it and read it a
          // second time for the fragment.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // node is required. If the edge has no node field, _node is still null here and !! throws
      // NullPointerException.
      return SearchUserQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchUserQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<SearchUserQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchUserQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the buffered reader back to the start of this node object, so the fragment adapter
      // reads the same fields again, __typename included. This only works because Edge wraps this
      // adapter with obj(true).
      reader.rewind()
      val _channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      // The !! on __typename throws if the node object had no __typename field.
      return SearchUserQuery.Node(
        __typename = __typename!!,
        channelModelFragment = _channelModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchUserQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, right after __typename,
      // without opening a nested one.
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
  }
}

