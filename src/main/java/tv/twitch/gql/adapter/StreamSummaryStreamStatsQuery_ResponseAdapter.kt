/*
 * Parses and writes the stream-statistics query's JSON response with Apollo Kotlin adapters, one
 * object per model class. Data starts at the optional "channel", and Channel reads a list of
 * StreamSummary objects. Each StreamSummary holds required counters and times, an optional list of
 * ArchiveVideo objects and an optional GoLiveNotification. Each ArchiveVideo can carry a Game, an
 * Owner and TopClips, whose nullable list of Edge objects leads to a Node. That Node is read
 * twice: once for "__typename", and again after a rewind by
 * ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment. Time fields are decoded by the adapter
 * that customScalarAdapters holds for the Time scalar, typed here as String.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.type.Time
import com.apollographql.apollo3.api.DoubleAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter

object StreamSummaryStreamStatsQuery_ResponseAdapter {
object ArchiveVideo : Adapter<StreamSummaryStreamStatsQuery.ArchiveVideo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.ArchiveVideo {
    var id: String? = null
    var createdAt: String? = null
    var publishedAt: String? = null
    var recordedAt: String? = null
    var title: String? = null
    var viewCount: Int? = null
    var lengthSeconds: Int? = null
    var previewThumbnailURLMedium: String? = null
    var previewThumbnailURLLarge: String? = null
    var game: StreamSummaryStreamStatsQuery.Game? = null
    var owner: StreamSummaryStreamStatsQuery.Owner? = null
    var topClips: StreamSummaryStreamStatsQuery.TopClips? = null

    // The loop collects keys as selectName maps them to RESPONSE_NAMES indices; for example,
    // "game" is 9 and "topClips" is 11. Any result without a branch ends the loop, and a key seen
    // twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // createdAt, publishedAt and recordedAt are Time scalars. responseAdapterFor looks up the
        // adapter for Time.type in customScalarAdapters, and nullable() lets a JSON null through
        // as null.
        1 -> createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> publishedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> recordedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> viewCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> lengthSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Unlike title and the counts, the two thumbnail URLs use the non-null StringAdapter and
        // are required by the !! below.
        7 -> previewThumbnailURLMedium = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> previewThumbnailURLLarge = StringAdapter.fromJson(reader, customScalarAdapters)
        // game, owner and topClips are nested objects read by obj() without buffering, because
        // none of their fromJson methods rewinds. Only the Node deeper inside TopClips is
        // buffered, and that happens through Edge.
        9 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> topClips = TopClips.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and both thumbnail URLs are required. For example, {"id": "1",
    // "previewThumbnailURLMedium": "m"} with no "previewThumbnailURLLarge" makes the !! throw a
    // NullPointerException, while any other missing key just becomes null.
    return StreamSummaryStreamStatsQuery.ArchiveVideo(
      id = id!!,
      createdAt = createdAt,
      publishedAt = publishedAt,
      recordedAt = recordedAt,
      title = title,
      viewCount = viewCount,
      lengthSeconds = lengthSeconds,
      previewThumbnailURLMedium = previewThumbnailURLMedium!!,
      previewThumbnailURLLarge = previewThumbnailURLLarge!!,
      game = game,
      owner = owner,
      topClips = topClips
    )
  }

  /**
   * toJson writes all twelve keys in the order of RESPONSE_NAMES. Each key uses the same adapter
   * chain that fromJson uses for it, and absent optional values are written as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.ArchiveVideo) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("publishedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("recordedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.recordedAt)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("viewCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewCount)
    writer.name("lengthSeconds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.lengthSeconds)
    writer.name("previewThumbnailURLMedium")
    StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLMedium)
    writer.name("previewThumbnailURLLarge")
    StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLLarge)
    writer.name("game")
    Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    writer.name("owner")
    Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name("topClips")
    TopClips.obj().nullable().toJson(writer, customScalarAdapters, value.topClips)
  }

  /**
   * The positions in this list must match the numbered branches in fromJson; inserting a name
   * shifts every later index by one.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "createdAt",
    "publishedAt",
    "recordedAt",
    "title",
    "viewCount",
    "lengthSeconds",
    "previewThumbnailURLMedium",
    "previewThumbnailURLLarge",
    "game",
    "owner",
    "topClips"
  )
}

object Channel : Adapter<StreamSummaryStreamStatsQuery.Channel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Channel {
    var id: String? = null
    var streamSummaries: List<StreamSummaryStreamStatsQuery.StreamSummary>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // streamSummaries may be JSON null as a whole, but its elements are not wrapped in
        // nullable(), unlike the edges in TopClips.
        1 -> streamSummaries = StreamSummary.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is required; the !! throws if "id" was never read.
    return StreamSummaryStreamStatsQuery.Channel(
      id = id!!,
      streamSummaries = streamSummaries
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Channel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("streamSummaries")
    // The list is written as a JSON array of summary objects, or as JSON null when
    // value.streamSummaries is null.
    StreamSummary.obj().list().nullable().toJson(writer, customScalarAdapters, value.streamSummaries)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "streamSummaries"
  )
}

object Data : Adapter<StreamSummaryStreamStatsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Data {
    var channel: StreamSummaryStreamStatsQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing or null "channel" gives Data(channel = null). Exceptions from deeper parsing,
        // such as a missing required field, are not caught here and propagate out of this call.
        0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StreamSummaryStreamStatsQuery.Data(
      channel = channel
    )
  }

  /**
   * Data.toJson always writes the "channel" key, as JSON null when value.channel is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Data) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )
}

object Edge : Adapter<StreamSummaryStreamStatsQuery.Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Edge {
    var node: StreamSummaryStreamStatsQuery.Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the node object so Node.fromJson can rewind and read it a second time
        // for its fragment. TopClips reads Edge itself with plain obj() because Edge never
        // rewinds.
        0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Edge holds only its node, which may be absent or JSON null.
    return StreamSummaryStreamStatsQuery.Edge(
      node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Edge) {
    writer.name("node")
    Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "node"
  )
}

object Game : Adapter<StreamSummaryStreamStatsQuery.Game> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Game {
    var id: String? = null
    var displayName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both id and displayName are required, so a Game object lacking either makes the !! throw.
    // This happens even though the game field in ArchiveVideo is itself optional.
    return StreamSummaryStreamStatsQuery.Game(
      id = id!!,
      displayName = displayName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Game) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "displayName"
  )
}

object GoLiveNotification : Adapter<StreamSummaryStreamStatsQuery.GoLiveNotification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.GoLiveNotification {
    var customText: String? = null
    var engagements: Int? = null
    var followerCount: Int? = null
    var followersNotified: Int? = null
    var streamStartTime: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> customText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> engagements = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> followerCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> followersNotified = IntAdapter.fromJson(reader, customScalarAdapters)
        // streamStartTime uses the Time adapter without nullable(), unlike the time fields of
        // ArchiveVideo.
        4 -> streamStartTime = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All five fields are required, so a goLiveNotification object missing any of them fails the
    // whole parse. Only the notification as a whole may be null in StreamSummary.
    return StreamSummaryStreamStatsQuery.GoLiveNotification(
      customText = customText!!,
      engagements = engagements!!,
      followerCount = followerCount!!,
      followersNotified = followersNotified!!,
      streamStartTime = streamStartTime!!
    )
  }

  /**
   * toJson writes all five keys, with streamStartTime going through the same Time adapter used for
   * reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.GoLiveNotification) {
    writer.name("customText")
    StringAdapter.toJson(writer, customScalarAdapters, value.customText)
    writer.name("engagements")
    IntAdapter.toJson(writer, customScalarAdapters, value.engagements)
    writer.name("followerCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.followerCount)
    writer.name("followersNotified")
    IntAdapter.toJson(writer, customScalarAdapters, value.followersNotified)
    writer.name("streamStartTime")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.streamStartTime)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "customText",
    "engagements",
    "followerCount",
    "followersNotified",
    "streamStartTime"
  )
}

  object StreamSummary : Adapter<StreamSummaryStreamStatsQuery.StreamSummary> {
    /**
     * The index order here drives the branches in fromJson: 0 to 9 are the required scalars, 10 is
     * "archiveVideos" and 11 is "goLiveNotification".
     */
    private val RESPONSE_NAMES: List<String> = listOf("startedAt", "endedAt", "averageViewers", "chatters", "clipsCreated", "follows", "liveViews", "maxViewers", "newSubscriptions", "uniqueViewers", "archiveVideos", "goLiveNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.StreamSummary {
      var _startedAt: String? = null
      var _endedAt: String? = null
      var _averageViewers: Double? = null
      var _chatters: Int? = null
      var _clipsCreated: Int? = null
      var _follows: Int? = null
      var _liveViews: Int? = null
      var _maxViewers: Int? = null
      var _newSubscriptions: Int? = null
      var _uniqueViewers: Int? = null
      var _archiveVideos: List<StreamSummaryStreamStatsQuery.ArchiveVideo>? = null
      var _goLiveNotification: StreamSummaryStreamStatsQuery.GoLiveNotification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // startedAt and endedAt use the Time adapter without nullable() and are required by the
          // !! below.
          0 -> _startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          1 -> _endedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // averageViewers is the only Double here; the other counters are read as Int with
          // IntAdapter.
          2 -> _averageViewers = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _chatters = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _clipsCreated = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _follows = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _liveViews = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _maxViewers = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _newSubscriptions = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _uniqueViewers = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each archive video is read with the ArchiveVideo adapter above. The list may be null,
          // but its elements are not wrapped in nullable().
          10 -> _archiveVideos = ArchiveVideo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _goLiveNotification = GoLiveNotification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Ten of the twelve fields are required. If, say, "uniqueViewers" is absent, _uniqueViewers
      // stays null and the !! throws, whereas a missing "archiveVideos" or "goLiveNotification"
      // gives null.
      return StreamSummaryStreamStatsQuery.StreamSummary(
        startedAt = _startedAt!!,
        endedAt = _endedAt!!,
        averageViewers = _averageViewers!!,
        chatters = _chatters!!,
        clipsCreated = _clipsCreated!!,
        follows = _follows!!,
        liveViews = _liveViews!!,
        maxViewers = _maxViewers!!,
        newSubscriptions = _newSubscriptions!!,
        uniqueViewers = _uniqueViewers!!,
        archiveVideos = _archiveVideos,
        goLiveNotification = _goLiveNotification
      )
    }

    /**
     * toJson writes the keys in RESPONSE_NAMES order. startedAt and endedAt go through the Time
     * scalar adapter, and the nested objects go through the same obj() chains used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.StreamSummary) {
      writer.name("startedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startedAt)
      writer.name("endedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.endedAt)
      writer.name("averageViewers")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.averageViewers)
      writer.name("chatters")
      IntAdapter.toJson(writer, customScalarAdapters, value.chatters)
      writer.name("clipsCreated")
      IntAdapter.toJson(writer, customScalarAdapters, value.clipsCreated)
      writer.name("follows")
      IntAdapter.toJson(writer, customScalarAdapters, value.follows)
      writer.name("liveViews")
      IntAdapter.toJson(writer, customScalarAdapters, value.liveViews)
      writer.name("maxViewers")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxViewers)
      writer.name("newSubscriptions")
      IntAdapter.toJson(writer, customScalarAdapters, value.newSubscriptions)
      writer.name("uniqueViewers")
      IntAdapter.toJson(writer, customScalarAdapters, value.uniqueViewers)
      writer.name("archiveVideos")
      ArchiveVideo.obj().list().nullable().toJson(writer, customScalarAdapters, value.archiveVideos)
      writer.name("goLiveNotification")
      GoLiveNotification.obj().nullable().toJson(writer, customScalarAdapters, value.goLiveNotification)
    }
  }

  object Owner : Adapter<StreamSummaryStreamStatsQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "profileImageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Owner {
      var _id: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // profileImageURL is the only optional field; id and displayName are required by the !!
          // below.
          2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "profileImageURL" and an explicit null both give profileImageURL = null.
      return StreamSummaryStreamStatsQuery.Owner(
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Owner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }

  object TopClips : Adapter<StreamSummaryStreamStatsQuery.TopClips> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.TopClips {
      var _edges: List<StreamSummaryStreamStatsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is doubly nullable: the list itself may be JSON null, and so may each element.
          // For example, "edges": [null, {"node": null}] gives a list of two, where the first
          // entry is null and the second is an Edge whose node is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A TopClips object without "edges" gives edges = null, which is distinct from the empty
      // list read from "edges": [].
      return StreamSummaryStreamStatsQuery.TopClips(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.TopClips) {
      writer.name("edges")
      // Writing uses the same chain, so null entries in value.edges are written as JSON null
      // inside the array.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Node : Adapter<StreamSummaryStreamStatsQuery.Node> {
    /**
     * Only "__typename" is read in the first pass; the fragment's own keys are left for the second
     * pass after rewind().
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() needs the buffered reader that Edge sets up with Node.obj(true). It returns to
      // the start of the node object so ClipModelFragment can read it in full.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is checked with !! only after the fragment has been parsed, so a node lacking
      // it fails after that work is done.
      return StreamSummaryStreamStatsQuery.Node(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written by its adapter directly, so its fields land in the same node
      // object after "__typename", not in a nested object.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }
}
