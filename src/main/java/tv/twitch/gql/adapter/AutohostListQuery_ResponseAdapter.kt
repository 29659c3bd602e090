/*
 * Converts the AutohostListQuery response between JSON and its models, walking from Data through
 * CurrentUser and AutohostChannels to a list of Node items. Data, CurrentUser and AutohostChannels
 * each read one optional field in a selectName loop. Every Node reads its __typename, rewinds the
 * reader, and lets the autohost channel fragment adapter parse the same object again, so a Node
 * pairs the type name with the fragment data. toJson mirrors this by writing __typename and then
 * the fragment's fields into the same object.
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
import tv.twitch.gql.AutohostListQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragmentImpl_ResponseAdapter
object AutohostListQuery_ResponseAdapter {
  object Data : Adapter<AutohostListQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostListQuery.Data {
      var _currentUser: AutohostListQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null currentUser leaves Data with a null user.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutohostListQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostListQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<AutohostListQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostListQuery.CurrentUser {
      var _autohostChannels: AutohostListQuery.AutohostChannels? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // autohostChannels may be null or absent, and either way CurrentUser receives null.
          0 -> _autohostChannels = AutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutohostListQuery.CurrentUser(
        autohostChannels = _autohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostListQuery.CurrentUser) {
      writer.name("autohostChannels")
      AutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.autohostChannels)
    }
  }

  object AutohostChannels : Adapter<AutohostListQuery.AutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostListQuery.AutohostChannels {
      var _nodes: List<AutohostListQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its elements are not read as nullable, because no nullable()
          // sits between obj(true) and list(). obj(true) buffers each node so that Node.fromJson
          // can rewind it. An empty array gives an empty list.
          0 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutohostListQuery.AutohostChannels(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostListQuery.AutohostChannels) {
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads a Node whose channel data comes from the autohost channel fragment rather than from
   * fields listed here.
   */
  object Node : Adapter<AutohostListQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostListQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above consumed this node's fields, so the reader moves back to the start of the
      // node object for the fragment adapter to read them from the beginning.
      reader.rewind()
      val _autohostChannelFragment = AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException if the node lacked __typename. This check runs
      // after the fragment has already been parsed.
      return AutohostListQuery.Node(
        __typename = __typename!!,
        autohostChannelFragment = _autohostChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostListQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new name is written before the fragment, so its fields join __typename inside the same
      // node object.
      AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.toJson(writer, customScalarAdapters, value.autohostChannelFragment)
    }
  }
}

