/*
 * Converts the followed-content first-page query's JSON response to nested
 * FollowedContentFirstPageQuery models and back, with one adapter object per selection level.
 * Reading starts at Data and descends through currentUser, followedLiveUsers, edges, nodes,
 * streams and broadcasters, and separately through shelves, their content edges and clip nodes.
 * Each fromJson loop gathers its listed fields and then builds its model. Parents wrap levels that
 * hold fragments with obj(true), so after reading __typename those levels can rewind the buffered
 * object and let a fragment adapter read the same fields again.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable
import tv.twitch.gql.FollowedContentFirstPageQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object FollowedContentFirstPageQuery_ResponseAdapter {
  object Data : Adapter<FollowedContentFirstPageQuery.Data> {
    /**
     * Positions in this list are what selectName returns: a next field named "shelves" yields 1
     * and "currentUser" yields 0, so the when branches below must keep the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser", "shelves")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Data {
      var _currentUser: FollowedContentFirstPageQuery.CurrentUser? = null
      var _shelves: FollowedContentFirstPageQuery.Shelves? = null
      // selectName skips fields it does not list and returns -1 at the end of the object, which
      // ends the loop; JSON field order does not matter, and an absent field leaves its variable
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null; otherwise obj() opens the object,
          // hands it to CurrentUser.fromJson and closes it.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _shelves = Shelves.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Data(
        currentUser = _currentUser,
        shelves = _shelves
      )
    }

    /**
     * Both names are written unconditionally, currentUser then shelves, so a null model field
     * becomes an explicit JSON null rather than being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
      writer.name("shelves")
      Shelves.obj().nullable().toJson(writer, customScalarAdapters, value.shelves)
    }
  }

  object CurrentUser : Adapter<FollowedContentFirstPageQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("followedLiveUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.CurrentUser {
      var _followedLiveUsers: FollowedContentFirstPageQuery.FollowedLiveUsers? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followedLiveUsers = FollowedLiveUsers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.CurrentUser(
        followedLiveUsers = _followedLiveUsers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.CurrentUser) {
      writer.name("followedLiveUsers")
      FollowedLiveUsers.obj().nullable().toJson(writer, customScalarAdapters, value.followedLiveUsers)
    }
  }

  object FollowedLiveUsers : Adapter<FollowedContentFirstPageQuery.FollowedLiveUsers> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.FollowedLiveUsers {
      var _pageInfo: FollowedContentFirstPageQuery.PageInfo? = null
      var _edges: List<FollowedContentFirstPageQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo is read without nullable(), so the value must be a JSON object.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Each element must be an object because no nullable() sits between obj() and list(); an
          // empty array yields an empty list.
          1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either was missing from the JSON, the !! throws a
      // NullPointerException and the whole parse fails.
      return FollowedContentFirstPageQuery.FollowedLiveUsers(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.FollowedLiveUsers) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<FollowedContentFirstPageQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is a bare boolean, so BooleanAdapter reads it directly with no object
          // wrapper.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without hasNextPage throws here rather than defaulting to false.
      return FollowedContentFirstPageQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<FollowedContentFirstPageQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Edge {
      var _cursor: String? = null
      var _node: FollowedContentFirstPageQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Cursor is a custom scalar, so its adapter comes from the registry in
          // customScalarAdapters and must produce a String; toJson uses the same lookup for
          // writing.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object, which Node.fromJson needs because it calls
          // reader.rewind() after reading __typename.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The cursor is mandatory and throws when absent, while node may stay null, for example for
      // "node": null.
      return FollowedContentFirstPageQuery.Edge(
        cursor = _cursor!!,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FollowedContentFirstPageQuery.Node> {
    /**
     * Only __typename is listed, so the first pass skips every other node field, and OnUser picks
     * them up after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() moves the buffered reader back to the start of this node object, so OnUser can
      // scan fields such as stream that the loop above skipped.
      reader.rewind()
      // OnUser is read for every node with no check on __typename, so onUser is always an object;
      // when the node has no stream field, its stream is null.
      val _onUser = OnUser.fromJson(reader, customScalarAdapters)

      return FollowedContentFirstPageQuery.Node(
        __typename = __typename!!,
        onUser = _onUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnUser writes stream into the same node object, beside __typename, with no name or braces
      // of its own, mirroring how it was read.
      OnUser.toJson(writer, customScalarAdapters, value.onUser)
    }
  }

  object OnUser : Adapter<FollowedContentFirstPageQuery.OnUser> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.OnUser {
      var _stream: FollowedContentFirstPageQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Stream is buffered because its fromJson rewinds to hand the same object to the
          // StreamModelWithFreeformTagsFragment adapter.
          0 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.OnUser(
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.OnUser) {
      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<FollowedContentFirstPageQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Stream {
      var __typename: String? = null
      var _broadcaster: FollowedContentFirstPageQuery.Broadcaster? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Broadcaster is buffered for the same reason, since it may rewind to read the
          // guest-star session fragment.
          1 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader sits at the end of the object; rewinding lets the fragment
      // adapter read its own fields from this same stream object, which happens for every stream
      // regardless of __typename.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return FollowedContentFirstPageQuery.Stream(
        __typename = __typename!!,
        broadcaster = _broadcaster,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Stream) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("broadcaster")
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      // The fragment's fields are written into the current stream object after broadcaster, not as
      // a nested object.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  object Broadcaster : Adapter<FollowedContentFirstPageQuery.Broadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Broadcaster {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment stays null unless the condition below holds.
      var _guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment? = null
      // The expression is true only when __typename is "User" and the
      // includeGuestStarSessionDetails variable, taken from the adapter context, is true; "User"
      // with the variable false leaves the fragment null.
      if (and(possibleTypes("User"), variable("includeGuestStarSessionDetails")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The rewind happens only on this path, so the reader is moved back only when the fragment
        // will actually be read.
        reader.rewind()
        _guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)
      }

      // __typename is required, so a broadcaster lacking it throws even when the fragment was not
      // requested.
      return FollowedContentFirstPageQuery.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = _guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Broadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a fragment that was read is written, so a re-serialized broadcaster carries the
      // fragment fields exactly when the read-time condition held.
      if (value.guestStarSessionDetailsFragment != null) {
        GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
      }
    }
  }

  object Shelves : Adapter<FollowedContentFirstPageQuery.Shelves> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Shelves {
      var _edges: List<FollowedContentFirstPageQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here the edges list itself may be null or absent, but each element of a present list
          // must still be an object.
          0 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Shelves(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Shelves) {
      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<FollowedContentFirstPageQuery.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Edge1 {
      var _cursor: String? = null
      var _node: FollowedContentFirstPageQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // Node1 is not buffered because it never rewinds, and it is non-nullable, so a missing
          // node fails at the !! below.
          1 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Edge1(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Edge1) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<FollowedContentFirstPageQuery.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Node1 {
      var _content: FollowedContentFirstPageQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // content is required: obj() without nullable() demands an object, and the !! below
          // rejects an absent field.
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Node1(
        content = _content!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Node1) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<FollowedContentFirstPageQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Content {
      var _edges: List<FollowedContentFirstPageQuery.Edge2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with shelves, the content edges list may be null, while a present list may contain
          // only objects.
          0 -> _edges = Edge2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Content(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Content) {
      writer.name("edges")
      Edge2.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge2 : Adapter<FollowedContentFirstPageQuery.Edge2> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Edge2 {
      var _node: FollowedContentFirstPageQuery.Node2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because Node2 may rewind to read the clip inline fragment.
          0 -> _node = Node2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedContentFirstPageQuery.Edge2(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Edge2) {
      writer.name("node")
      Node2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node2 : Adapter<FollowedContentFirstPageQuery.Node2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.Node2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onClip: FollowedContentFirstPageQuery.OnClip? = null
      // onClip is filled only when __typename is "Clip"; this check uses no variables, so a node
      // with __typename "Game" gets a null onClip but keeps its __typename.
      if (possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onClip = OnClip.fromJson(reader, customScalarAdapters)
      }

      return FollowedContentFirstPageQuery.Node2(
        __typename = __typename!!,
        onClip = _onClip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.Node2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onClip writes nothing beyond __typename, which matches nodes whose type was not
      // Clip when read.
      if (value.onClip != null) {
        OnClip.toJson(writer, customScalarAdapters, value.onClip)
      }
    }
  }

  object OnClip : Adapter<FollowedContentFirstPageQuery.OnClip> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedContentFirstPageQuery.OnClip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // OnClip rewinds again within the same buffered node so ClipModelFragment can read the clip
      // fields; this works only because Node2 was wrapped with obj(true).
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return FollowedContentFirstPageQuery.OnClip(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedContentFirstPageQuery.OnClip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ClipModelFragment's fields go into the same node object after __typename instead of a
      // nested object.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }
}

