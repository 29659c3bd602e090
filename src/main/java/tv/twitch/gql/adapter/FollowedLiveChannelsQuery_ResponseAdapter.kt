/*
 * Converts the followed-live-channels query response into FollowedLiveChannelsQuery models and
 * back. It descends from Data through currentUser and followedLiveUsers to the page info and
 * edges, then each edge's node, that node's stream and the stream's broadcaster. Each adapter
 * loops over selectName until its object has no more listed fields, then builds its model, with !!
 * enforcing the required ones. Node, Stream and Broadcaster read from buffered objects, so after
 * __typename they can rewind and pass the same object to the OnUser,
 * StreamModelWithFreeformTagsFragment and GuestStarSessionDetailsFragment adapters.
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
import tv.twitch.gql.FollowedLiveChannelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object FollowedLiveChannelsQuery_ResponseAdapter {
  object Data : Adapter<FollowedLiveChannelsQuery.Data> {
    /**
     * Only currentUser is selected, so selectName returns 0 for it and -1 once the object ends.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.Data {
      var _currentUser: FollowedLiveChannelsQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent currentUser yields a Data whose currentUser is null rather than an
          // error.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedLiveChannelsQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.Data) {
      // The name is always written, followed by JSON null when the model's currentUser is null.
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<FollowedLiveChannelsQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("followedLiveUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.CurrentUser {
      var _followedLiveUsers: FollowedLiveChannelsQuery.FollowedLiveUsers? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followedLiveUsers = FollowedLiveUsers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedLiveChannelsQuery.CurrentUser(
        followedLiveUsers = _followedLiveUsers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.CurrentUser) {
      writer.name("followedLiveUsers")
      FollowedLiveUsers.obj().nullable().toJson(writer, customScalarAdapters, value.followedLiveUsers)
    }
  }

  object FollowedLiveUsers : Adapter<FollowedLiveChannelsQuery.FollowedLiveUsers> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.FollowedLiveUsers {
      var _pageInfo: FollowedLiveChannelsQuery.PageInfo? = null
      var _edges: List<FollowedLiveChannelsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Applying nullable() before list() makes each element nullable rather than the list:
          // [edge, null] gives a two-element list ending in null, while the list itself must be
          // present, as the !! below enforces.
          1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // pageInfo and edges are both mandatory; a missing one makes !! throw and aborts the whole
      // response parse.
      return FollowedLiveChannelsQuery.FollowedLiveUsers(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.FollowedLiveUsers) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      // Null elements are written back as JSON nulls in their positions in the array.
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<FollowedLiveChannelsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is read as a bare boolean; if the response lacks it, the !! below throws
          // rather than assuming false.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedLiveChannelsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<FollowedLiveChannelsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.Edge {
      var _cursor: String? = null
      var _node: FollowedLiveChannelsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor goes through the adapter registered for the Cursor custom scalar, which
          // must produce a String.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // The node is buffered by obj(true) because Node.fromJson rewinds after reading
          // __typename.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // cursor must be present; node may be null, for example when the JSON has "node": null.
      return FollowedLiveChannelsQuery.Edge(
        cursor = _cursor!!,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FollowedLiveChannelsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind returns to the node's first field so OnUser can read stream, which the loop
      // above skipped; OnUser runs for every node whatever its __typename.
      reader.rewind()
      val _onUser = OnUser.fromJson(reader, customScalarAdapters)

      return FollowedLiveChannelsQuery.Node(
        __typename = __typename!!,
        onUser = _onUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnUser adds stream to the same node object; no field name is written for the inline
      // fragment itself.
      OnUser.toJson(writer, customScalarAdapters, value.onUser)
    }
  }

  object OnUser : Adapter<FollowedLiveChannelsQuery.OnUser> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.OnUser {
      var _stream: FollowedLiveChannelsQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that Stream.fromJson can rewind for its fragment.
          0 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedLiveChannelsQuery.OnUser(
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.OnUser) {
      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<FollowedLiveChannelsQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.Stream {
      var __typename: String? = null
      var _broadcaster: FollowedLiveChannelsQuery.Broadcaster? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // broadcaster is buffered as well, since its adapter may rewind for the guest-star
          // fragment.
          1 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The stream fragment is read for every stream after rewinding, independent of __typename or
      // any variable.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return FollowedLiveChannelsQuery.Stream(
        __typename = __typename!!,
        broadcaster = _broadcaster,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.Stream) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("broadcaster")
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      // The fragment's fields follow broadcaster inside the same stream object.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  object Broadcaster : Adapter<FollowedLiveChannelsQuery.Broadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedLiveChannelsQuery.Broadcaster {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment? = null
      // The guest-star fragment is read only when __typename is "User" and the
      // includeGuestStarSessionDetails variable from the adapter context is true; "User" with the
      // variable false, or any other type, leaves it null.
      if (and(possibleTypes("User"), variable("includeGuestStarSessionDetails")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The rewind is needed only on this path, because the fragment must re-read fields that
        // the loop above skipped.
        reader.rewind()
        _guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)
      }

      // __typename is required even though the fragment is optional.
      return FollowedLiveChannelsQuery.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = _guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedLiveChannelsQuery.Broadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Skipped when the fragment is null, so in that case the written broadcaster holds just
      // __typename.
      if (value.guestStarSessionDetailsFragment != null) {
        GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
      }
    }
  }
}

