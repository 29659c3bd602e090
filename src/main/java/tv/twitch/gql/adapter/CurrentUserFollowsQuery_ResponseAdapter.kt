/*
 * Converts the CurrentUserFollowsQuery response between JSON and Kotlin objects. Data leads to
 * CurrentUser, which splits into two branches. The follows branch has pageInfo and edges; each
 * Edge carries a cursor, a Node with Followers, Stream and LastBroadcast, and
 * NotificationSettings. The followedVideos branch has Edge1 entries, each leading to a Node1 with
 * its Owner, plus Self and its ViewingHistory. Every fromJson reads keys by name, in any order,
 * into local variables and builds the value once the object ends. Every toJson writes the keys
 * back in RESPONSE_NAMES order. Cursor and Time values go through adapters looked up in
 * CustomScalarAdapters and are kept as String.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserFollowsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Time

object CurrentUserFollowsQuery_ResponseAdapter {
  object Data : Adapter<CurrentUserFollowsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Data {
      var _currentUser: CurrentUserFollowsQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currentUser may be null or missing, which gives Data(currentUser = null); none of the
          // nested adapters run in that case.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<CurrentUserFollowsQuery.CurrentUser> {
    /**
     * follows and followedVideos are independent; either can be null or absent without affecting
     * the other.
     */
    private val RESPONSE_NAMES: List<String> = listOf("follows", "followedVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.CurrentUser {
      var _follows: CurrentUserFollowsQuery.Follows? = null
      var _followedVideos: CurrentUserFollowsQuery.FollowedVideos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null follows object yields CurrentUser(follows = null), and parsing continues with
          // followedVideos.
          0 -> _follows = Follows.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _followedVideos = FollowedVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.CurrentUser(
        follows = _follows,
        followedVideos = _followedVideos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.CurrentUser) {
      writer.name("follows")
      Follows.obj().nullable().toJson(writer, customScalarAdapters, value.follows)
      writer.name("followedVideos")
      FollowedVideos.obj().nullable().toJson(writer, customScalarAdapters, value.followedVideos)
    }
  }

  object Follows : Adapter<CurrentUserFollowsQuery.Follows> {
    /**
     * Indices 0 and 1 map to pageInfo and edges in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Follows {
      var _pageInfo: CurrentUserFollowsQuery.PageInfo? = null
      var _edges: List<CurrentUserFollowsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo is nullable, so a follows object without it parses with pageInfo = null.
          0 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          // Both the edges array and each entry may be JSON null. For "edges": [null, {...}], the
          // list has two entries and the first is null, so code reading edges must handle null
          // items as well as a null list.
          1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Follows(
        pageInfo = _pageInfo,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Follows) {
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<CurrentUserFollowsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is required; a pageInfo object without it throws NullPointerException at
          // _hasNextPage!!.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<CurrentUserFollowsQuery.Edge> {
    /**
     * cursor, node and notificationSettings map to indices 0, 1 and 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node", "notificationSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Edge {
      var _cursor: String? = null
      var _node: CurrentUserFollowsQuery.Node? = null
      var _notificationSettings: CurrentUserFollowsQuery.NotificationSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor is converted by whichever adapter CustomScalarAdapters returns for
          // Cursor.type, typed here as String. toJson uses the same lookup, so both directions go
          // through the same adapter.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _notificationSettings = NotificationSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // cursor is the only required field of an edge: missing it throws NullPointerException,
      // while a missing node or notificationSettings simply gives null.
      return CurrentUserFollowsQuery.Edge(
        cursor = _cursor!!,
        node = _node,
        notificationSettings = _notificationSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Edge) {
      writer.name("cursor")
      // Same Cursor.type lookup as in fromJson.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("notificationSettings")
      NotificationSettings.obj().nullable().toJson(writer, customScalarAdapters, value.notificationSettings)
    }
  }

  object Node : Adapter<CurrentUserFollowsQuery.Node> {
    /**
     * There are seven names, and the when branches 0 through 6 depend on this exact order; for
     * example, index 4 is profileImageURL.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "followers", "profileImageURL", "stream", "lastBroadcast")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Node {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _followers: CurrentUserFollowsQuery.Followers? = null
      var _profileImageURL: String? = null
      var _stream: CurrentUserFollowsQuery.Stream? = null
      var _lastBroadcast: CurrentUserFollowsQuery.LastBroadcast? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, login and displayName use the non-null StringAdapter and are checked with !!
          // below. The other four fields may be null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _followers = Followers.obj().nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null directly, so profileImageURL can be null
          // without an obj().nullable() wrapper.
          4 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // stream is null when the JSON says null or omits the key; for example, {"stream": null}
          // gives stream = null.
          5 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _lastBroadcast = LastBroadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There are three !! checks here: a node missing id, login or displayName throws
      // NullPointerException before the object is built.
      return CurrentUserFollowsQuery.Node(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!,
        followers = _followers,
        profileImageURL = _profileImageURL,
        stream = _stream,
        lastBroadcast = _lastBroadcast
      )
    }

    /**
     * All seven keys are written, nulls included, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("followers")
      Followers.obj().nullable().toJson(writer, customScalarAdapters, value.followers)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      writer.name("lastBroadcast")
      LastBroadcast.obj().nullable().toJson(writer, customScalarAdapters, value.lastBroadcast)
    }
  }

  object Followers : Adapter<CurrentUserFollowsQuery.Followers> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Followers {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount may be null; NullableIntAdapter reads a JSON number as an Int and JSON null
          // as null.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Followers(
        totalCount = _totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Followers) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Stream : Adapter<CurrentUserFollowsQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Stream {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A stream object without id fails with NullPointerException, even though the stream itself
      // may be null one level up.
      return CurrentUserFollowsQuery.Stream(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Stream) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object LastBroadcast : Adapter<CurrentUserFollowsQuery.LastBroadcast> {
    private val RESPONSE_NAMES: List<String> = listOf("startedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.LastBroadcast {
      var _startedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // startedAt is a Time scalar, converted by the adapter registered in
          // CustomScalarAdapters and kept as a String. nullable() lets a JSON null through as null
          // without calling that adapter.
          0 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.LastBroadcast(
        startedAt = _startedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.LastBroadcast) {
      writer.name("startedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)
    }
  }

  object NotificationSettings : Adapter<CurrentUserFollowsQuery.NotificationSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.NotificationSettings {
      var _isEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // isEnabled is required: a settings object without it throws NullPointerException, while
          // a null notificationSettings is allowed one level up.
          0 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.NotificationSettings(
        isEnabled = _isEnabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.NotificationSettings) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }

  object FollowedVideos : Adapter<CurrentUserFollowsQuery.FollowedVideos> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.FollowedVideos {
      var _edges: List<CurrentUserFollowsQuery.Edge1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This has the same shape as Follows.edges, a nullable array of nullable Edge1 entries,
          // but no pageInfo or cursor is read on this branch.
          0 -> _edges = Edge1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.FollowedVideos(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.FollowedVideos) {
      writer.name("edges")
      Edge1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<CurrentUserFollowsQuery.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Edge1 {
      var _node: CurrentUserFollowsQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node may be null, which gives Edge1(node = null).
          0 -> _node = Node1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Edge1(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Edge1) {
      writer.name("node")
      Node1.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<CurrentUserFollowsQuery.Node1> {
    /**
     * Indices 0, 1 and 2 map to publishedAt, owner and self in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("publishedAt", "owner", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Node1 {
      var _publishedAt: String? = null
      var _owner: CurrentUserFollowsQuery.Owner? = null
      var _self: CurrentUserFollowsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This uses the same Time lookup as LastBroadcast.startedAt, and a JSON null stays null.
          0 -> _publishedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // owner and self are both nullable, so a video with neither parses with both fields
          // null.
          1 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Node1(
        publishedAt = _publishedAt,
        owner = _owner,
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Node1) {
      writer.name("publishedAt")
      // Same Time lookup as in fromJson, wrapped with nullable so a null publishedAt is written as
      // JSON null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.publishedAt)
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Owner : Adapter<CurrentUserFollowsQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Owner {
      var _id: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Owner needs both id and displayName; if either is missing, NullPointerException is thrown.
      return CurrentUserFollowsQuery.Owner(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Owner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  object Self : Adapter<CurrentUserFollowsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("viewingHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.Self {
      var _viewingHistory: CurrentUserFollowsQuery.ViewingHistory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // viewingHistory may be null, which gives Self(viewingHistory = null).
          0 -> _viewingHistory = ViewingHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.Self(
        viewingHistory = _viewingHistory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.Self) {
      writer.name("viewingHistory")
      ViewingHistory.obj().nullable().toJson(writer, customScalarAdapters, value.viewingHistory)
    }
  }

  object ViewingHistory : Adapter<CurrentUserFollowsQuery.ViewingHistory> {
    private val RESPONSE_NAMES: List<String> = listOf("position", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery.ViewingHistory {
      var _position: Int? = null
      var _updatedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // position may be null; for example, {"position": 42, "updatedAt": null} gives position
          // = 42 and updatedAt = null.
          0 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentUserFollowsQuery.ViewingHistory(
        position = _position,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery.ViewingHistory) {
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("updatedAt")
      // Written with the same Time adapter lookup used in fromJson.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}

