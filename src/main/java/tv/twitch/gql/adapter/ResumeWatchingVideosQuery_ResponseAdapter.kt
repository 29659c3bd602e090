/*
 * Decodes and re-encodes the ResumeWatchingVideosQuery response through a chain of nested
 * adapters: Data holds currentUser, which holds viewedVideos, whose edges pair a History (position
 * and updatedAt) with a Node. Each fromJson reads known keys in a selectName loop, keeping the
 * last value seen, and then builds its model, enforcing required fields with !!. A Node is read
 * twice: first for __typename, then again after a rewind as a VodModelFragment. The rewind works
 * because Edge asks for a buffered object adapter for the node.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ResumeWatchingVideosQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Time

object ResumeWatchingVideosQuery_ResponseAdapter {
  object Data : Adapter<ResumeWatchingVideosQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so index 0 selects
     * the currentUser branch below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.Data {
      var _currentUser: ResumeWatchingVideosQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a JSON object, and nullable() turns a JSON null into a null currentUser.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without currentUser still produces Data, with currentUser left null.
      return ResumeWatchingVideosQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.Data) {
      writer.name("currentUser")
      // currentUser is always written, as JSON null when it is absent.
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<ResumeWatchingVideosQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("viewedVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.CurrentUser {
      var _viewedVideos: ResumeWatchingVideosQuery.ViewedVideos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewedVideos = ViewedVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResumeWatchingVideosQuery.CurrentUser(
        viewedVideos = _viewedVideos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.CurrentUser) {
      writer.name("viewedVideos")
      ViewedVideos.obj().nullable().toJson(writer, customScalarAdapters, value.viewedVideos)
    }
  }

  object ViewedVideos : Adapter<ResumeWatchingVideosQuery.ViewedVideos> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.ViewedVideos {
      var _edges: List<ResumeWatchingVideosQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is nullable at two levels: the list itself may be null, and so may each element.
          // For example, [null, {...}] decodes to a two-item list whose first item is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResumeWatchingVideosQuery.ViewedVideos(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.ViewedVideos) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ResumeWatchingVideosQuery.Edge> {
    /**
     * selectName returns 0 for "history" and 1 for "node", which match the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("history", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.Edge {
      var _history: ResumeWatchingVideosQuery.History? = null
      var _node: ResumeWatchingVideosQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // history has no nullable() wrapper, and the !! below rejects a missing key, so every
          // edge needs a history.
          0 -> _history = History.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object so that Node.fromJson can rewind it and read it a
          // second time for the fragment.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. If either key is missing, !! throws NullPointerException and the
      // edge fails to decode.
      return ResumeWatchingVideosQuery.Edge(
        history = _history!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.Edge) {
      writer.name("history")
      History.obj().toJson(writer, customScalarAdapters, value.history)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object History : Adapter<ResumeWatchingVideosQuery.History> {
    private val RESPONSE_NAMES: List<String> = listOf("position", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.History {
      var _position: Int? = null
      var _updatedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // position is an optional integer, so a JSON null or a missing key leaves it null.
          0 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // updatedAt is read with the adapter registered for the Time custom scalar, typed as
          // String and wrapped to accept null.
          1 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResumeWatchingVideosQuery.History(
        position = _position,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.History) {
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("updatedAt")
      // updatedAt is written through the same Time scalar lookup that fromJson uses.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  object Node : Adapter<ResumeWatchingVideosQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeWatchingVideosQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass captures only __typename; the fragment's fields are left to the second
          // pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind puts the reader back at the start of the buffered node object. Without it, the
      // fragment adapter would start after the fields the first pass already consumed. This
      // depends on Edge passing obj(true).
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a node without it throws NullPointerException here, after the
      // fragment has already been read.
      return ResumeWatchingVideosQuery.Node(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeWatchingVideosQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, directly after
      // __typename, not under a nested key.
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }
}

