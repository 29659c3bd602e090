/*
 * Converts the FeedItemsQuery response between JSON and models, from Data down through feedItems,
 * with its session, paging, cursors, edges and watch behaviour. Each edge's node is polymorphic:
 * Node reads __typename, then for each of FeedClip, FeedStream and FeedAd that matches, it rewinds
 * and reads that inline fragment from the same object. Clip and stream content mix plain fields
 * with named fragments read after rewinds, so each adapter that rewinds is reached through
 * obj(true). Cursor values go through whatever adapter customScalarAdapters supplies, and toJson
 * writes fragment fields flat into the enclosing object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FeedAdType
import tv.twitch.gql.type.adapter.FeedAdType_ResponseAdapter
object FeedItemsQuery_ResponseAdapter {
/**
 * JSON adapter for [FeedItemsQuery.Broadcaster].
 */
public object Broadcaster : Adapter<FeedItemsQuery.Broadcaster> {
  /**
   * Field indexes returned by selectName follow this list's order, so reordering it changes which
   * branch of the when below reads each field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryColorHex", "channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Broadcaster {
    var __typename: String? = null
    var primaryColorHex: String? = null
    var channel: FeedItemsQuery.Channel? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Channel.fromJson rewinds the reader itself, so the nested channel object is read through
        // obj(true), which buffers it first.
        2 -> channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fragment fields sit in the same JSON object as the plain fields, so the reader is rewound to
    // the object's start before the fragment adapter reads it.
    reader.rewind()
    val userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(reader, customScalarAdapters)
    // Each fragment adapter consumes the object, so a second rewind is needed before the next
    // fragment can read from the start again.
    reader.rewind()
    val channelModelWithoutStreamModelFragment =
        ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while absent nullable fields
    // simply stay null.
    return FeedItemsQuery.Broadcaster(
      __typename = __typename!!,
      primaryColorHex = primaryColorHex,
      channel = channel,
      userFollowingInfoFragment = userFollowingInfoFragment,
      channelModelWithoutStreamModelFragment = channelModelWithoutStreamModelFragment,
    )
  }

  /**
   * Writes the three plain fields in RESPONSE_NAMES order before the two fragments.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Broadcaster,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)

    writer.name("channel")
    Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)

    // Fragment adapters write their own field names into the same object, with no enclosing name,
    // which matches how fromJson reads them from the shared object.
    UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(writer, customScalarAdapters, value.userFollowingInfoFragment)
    ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
  }
}

/**
 * JSON adapter for [FeedItemsQuery.Broadcaster1].
 */
public object Broadcaster1 : Adapter<FeedItemsQuery.Broadcaster1> {
  /**
   * Field indexes returned by selectName follow this list's order, so the when branches below must
   * be kept in step with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "primaryColorHex", "channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Broadcaster1 {
    var __typename: String? = null
    var primaryColorHex: String? = null
    var channel: FeedItemsQuery.Channel1? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Channel1 also rewinds for its fragment, so it too is read through obj(true).
        2 -> channel = Channel1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads from the same object as the plain fields, so the reader is rewound to the
    // object's start before it reads.
    reader.rewind()
    val userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while the nullable fields may
    // stay null.
    return FeedItemsQuery.Broadcaster1(
      __typename = __typename!!,
      primaryColorHex = primaryColorHex,
      channel = channel,
      userFollowingInfoFragment = userFollowingInfoFragment,
    )
  }

  /**
   * Writes the same shape fromJson reads: three named fields, then the flat fragment fields.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Broadcaster1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)

    writer.name("channel")
    Channel1.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)

    // The fragment's fields are written flat into the same object, which is the shape fromJson
    // expects after its rewind.
    UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(writer, customScalarAdapters, value.userFollowingInfoFragment)
  }
}

/**
 * JSON adapter for [FeedItemsQuery.Channel].
 */
public object Channel : Adapter<FeedItemsQuery.Channel> {
  /**
   * Only __typename is selected here, and every other field is left for the fragment adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Channel {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the whole object again, including fields the loop
    // above left unread.
    reader.rewind()
    val channelProfileMetadataFragment = ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader, customScalarAdapters)

    // A response object without __typename fails here with a NullPointerException.
    return FeedItemsQuery.Channel(
      __typename = __typename!!,
      channelProfileMetadataFragment = channelProfileMetadataFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Channel,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields straight into this object, so fromJson can read them back
    // from the same object.
    ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
  }
}

/**
 * JSON adapter for [FeedItemsQuery.Channel1].
 */
public object Channel1 : Adapter<FeedItemsQuery.Channel1> {
  /**
   * Only __typename is selected here, and every other field is left for the fragment adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Channel1 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the whole object again, including fields the loop
    // above left unread.
    reader.rewind()
    val channelProfileMetadataFragment = ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.fromJson(reader, customScalarAdapters)

    // A response object without __typename fails here with a NullPointerException.
    return FeedItemsQuery.Channel1(
      __typename = __typename!!,
      channelProfileMetadataFragment = channelProfileMetadataFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Channel1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields straight into this object, so fromJson can read them back
    // from the same object.
    ChannelProfileMetadataFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
  }
}

/**
 * JSON adapter for [FeedItemsQuery.Content].
 */
public object Content : Adapter<FeedItemsQuery.Content> {
  /**
   * Indexes 0 to 3 returned by selectName map to these names in order, so the list and the when
   * branches must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "game", "contentClassificationLabels", "broadcaster")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Content {
    var __typename: String? = null
    var game: FeedItemsQuery.Game? = null
    var contentClassificationLabels: List<FeedItemsQuery.ContentClassificationLabel>? = null
    var broadcaster: FeedItemsQuery.Broadcaster? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Game does not rewind and is read with plain obj(); the game as a whole may be null.
        1 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
        // The list as a whole may be null, but each element is non-null and read with the merged
        // object adapter.
        2 -> contentClassificationLabels = ContentClassificationLabel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Broadcaster rewinds twice inside its fromJson, so the broadcaster object is buffered
        // with obj(true).
        3 -> broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The clip fragment reads from the same object as the fields above, so the reader is rewound
    // to the object's start first.
    reader.rewind()
    val clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while game, labels and
    // broadcaster stay null when absent.
    return FeedItemsQuery.Content(
      __typename = __typename!!,
      game = game,
      contentClassificationLabels = contentClassificationLabels,
      broadcaster = broadcaster,
      clipModelFragment = clipModelFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Content,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("game")
    Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)

    writer.name("contentClassificationLabels")
    // A null list is written as JSON null, and each element otherwise goes through the same
    // adapter used when reading.
    ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("broadcaster")
    Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)

    // The fragment's fields are written flat into the object after the named fields, without a
    // wrapping name.
    ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
  }
}

/**
 * JSON adapter for [FeedItemsQuery.Content1].
 */
public object Content1 : Adapter<FeedItemsQuery.Content1> {
  /**
   * Indexes 0 to 5 returned by selectName map to these names in order, so height and width are
   * read by their positions 4 and 5.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster", "contentPolicyProperties", "contentClassificationLabels", "height", "width")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedItemsQuery.Content1 {
    var __typename: String? = null
    var broadcaster: FeedItemsQuery.Broadcaster1? = null
    var contentPolicyProperties: FeedItemsQuery.ContentPolicyProperties? = null
    var contentClassificationLabels: List<FeedItemsQuery.ContentClassificationLabel1>? = null
    var height: Int? = null
    var width: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Broadcaster1 rewinds once for its fragment, so the broadcaster object is buffered with
        // obj(true).
        1 -> broadcaster = Broadcaster1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The adapter uses obj() with no argument, unlike the obj(true) calls for broadcaster and
        // the labels, so these two are read differently.
        2 -> contentPolicyProperties = ContentPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> contentClassificationLabels = ContentClassificationLabel1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Height and width stay null when they are absent or JSON null, and they are never given a
        // default of zero.
        4 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The stream fragment reads from the same object as the fields above, so the reader is rewound
    // to the object's start first.
    reader.rewind()
    val streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename fails here with a NullPointerException, while every other plain field
    // is nullable.
    return FeedItemsQuery.Content1(
      __typename = __typename!!,
      broadcaster = broadcaster,
      contentPolicyProperties = contentPolicyProperties,
      contentClassificationLabels = contentClassificationLabels,
      height = height,
      width = width,
      streamModelWithFreeformTagsFragment = streamModelWithFreeformTagsFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeedItemsQuery.Content1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("broadcaster")
    Broadcaster1.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)

    writer.name("contentPolicyProperties")
    ContentPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.contentPolicyProperties)

    writer.name("contentClassificationLabels")
    // The list may be null, but its elements are non-null, and a null list is written as JSON
    // null.
    ContentClassificationLabel1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

    // The fragment's fields are written flat into the object, matching how fromJson reads them
    // after the rewind.
    StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
  }
}

  /**
   * Data's single field, feedItems, may be null, in which case nothing below it is read.
   */
  object Data : Adapter<FeedItemsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("feedItems")

    /**
     * The loop keeps only feedItems at index 0 and ends on any other result from selectName.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.Data {
      var _feedItems: FeedItemsQuery.FeedItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _feedItems = FeedItems.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FeedItemsQuery.Data(
        feedItems = _feedItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.Data) {
      writer.name("feedItems")
      FeedItems.obj().nullable().toJson(writer, customScalarAdapters, value.feedItems)
    }
  }

  /**
   * Holds the page-level data of the feed: a session, paging flags and cursors, the edges, and
   * watch behaviour settings.
   */
  object FeedItems : Adapter<FeedItemsQuery.FeedItems> {
    /**
     * Nine names map to indexes 0 to 8; for example edges is 7 and watchBehavior is 8.
     */
    private val RESPONSE_NAMES: List<String> = listOf("session", "id", "recommendedLimit", "fallbackCursor", "isEndOfContent", "shouldNotDedupe", "pageInfo", "edges", "watchBehavior")

    /**
     * Seven of the nine fields are required and checked with !! when the model is built; only
     * recommendedLimit and edges may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.FeedItems {
      var _session: FeedItemsQuery.Session? = null
      var _id: String? = null
      var _recommendedLimit: Int? = null
      var _fallbackCursor: String? = null
      var _isEndOfContent: Boolean? = null
      var _shouldNotDedupe: Boolean? = null
      var _pageInfo: FeedItemsQuery.PageInfo? = null
      var _edges: List<FeedItemsQuery.Edge>? = null
      var _watchBehavior: FeedItemsQuery.WatchBehavior? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // session, pageInfo and watchBehavior use obj() with no nullable() wrapper, so each is
          // read as a JSON object rather than allowed to be null.
          0 -> _session = Session.obj().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _recommendedLimit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // fallbackCursor is the Cursor custom scalar: its decoder is looked up in
          // customScalarAdapters by Cursor.type and yields a String.
          3 -> _fallbackCursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          4 -> _isEndOfContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shouldNotDedupe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // edges may be null as a whole, but each element is a non-null Edge read through plain
          // obj(), since Edge does not rewind.
          7 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _watchBehavior = WatchBehavior.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response missing any required field, such as isEndOfContent, throws NullPointerException
      // at that !! and no FeedItems is built.
      return FeedItemsQuery.FeedItems(
        session = _session!!,
        id = _id!!,
        recommendedLimit = _recommendedLimit,
        fallbackCursor = _fallbackCursor!!,
        isEndOfContent = _isEndOfContent!!,
        shouldNotDedupe = _shouldNotDedupe!!,
        pageInfo = _pageInfo!!,
        edges = _edges,
        watchBehavior = _watchBehavior!!
      )
    }

    /**
     * Writes the nine fields in RESPONSE_NAMES order, with recommendedLimit and edges written as
     * JSON null when null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.FeedItems) {
      writer.name("session")
      Session.obj().toJson(writer, customScalarAdapters, value.session)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("recommendedLimit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.recommendedLimit)
      writer.name("fallbackCursor")
      // The cursor is encoded through the same Cursor.type lookup that fromJson uses for decoding.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.fallbackCursor)
      writer.name("isEndOfContent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEndOfContent)
      writer.name("shouldNotDedupe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldNotDedupe)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("watchBehavior")
      WatchBehavior.obj().toJson(writer, customScalarAdapters, value.watchBehavior)
    }
  }

  /**
   * Session selects a single required id string.
   */
  object Session : Adapter<FeedItemsQuery.Session> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.Session {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A session object without id throws at the !!, which in turn fails the whole FeedItems
      // read.
      return FeedItemsQuery.Session(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.Session) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * PageInfo selects only the required hasNextPage boolean.
   */
  object PageInfo : Adapter<FeedItemsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing hasNextPage throws here rather than being treated as false.
      return FeedItemsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Each Edge wraps one polymorphic node together with its id, cursor and __typename.
   */
  object Edge : Adapter<FeedItemsQuery.Edge> {
    /**
     * __typename comes last in this list, so selectName returns 3 for it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "cursor", "node", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.Edge {
      var _id: String? = null
      var _cursor: String? = null
      var _node: FeedItemsQuery.Node? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // cursor uses the same Cursor scalar lookup as fallbackCursor in FeedItems.
          1 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // Node rewinds to read its inline fragments, so it is buffered with obj(true); it has no
          // nullable() wrapper, so a node is required.
          2 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          3 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four edge fields are required, so an edge missing any of them throws
      // NullPointerException here.
      return FeedItemsQuery.Edge(
        id = _id!!,
        cursor = _cursor!!,
        node = _node!!,
        __typename = __typename!!
      )
    }

    /**
     * Writes the fields in list order, so __typename comes after node in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.Edge) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object Node : Adapter<FeedItemsQuery.Node> {
    /**
     * Only __typename is selected directly; the rest of the node object is read by the inline
     * fragment adapters below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each possibleTypes check compares __typename with one concrete type, so a node whose
      // __typename is FeedStream gets onFeedStream while onFeedClip and onFeedAd stay null.
      var _onFeedClip: FeedItemsQuery.OnFeedClip? = null
      if (possibleTypes("FeedClip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding before each matching fragment lets it read the node object from the start,
        // after the __typename loop has consumed it.
        reader.rewind()
        _onFeedClip = OnFeedClip.fromJson(reader, customScalarAdapters)
      }

      var _onFeedStream: FeedItemsQuery.OnFeedStream? = null
      if (possibleTypes("FeedStream").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onFeedStream = OnFeedStream.fromJson(reader, customScalarAdapters)
      }

      var _onFeedAd: FeedItemsQuery.OnFeedAd? = null
      if (possibleTypes("FeedAd").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onFeedAd = OnFeedAd.fromJson(reader, customScalarAdapters)
      }

      // __typename is checked for null only here, after the possibleTypes checks have already run
      // on the raw value.
      return FeedItemsQuery.Node(
        __typename = __typename!!,
        onFeedClip = _onFeedClip,
        onFeedStream = _onFeedStream,
        onFeedAd = _onFeedAd
      )
    }

    /**
     * Non-null inline fragments are written flat into the node object after __typename, with no
     * field name of their own; null ones write nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onFeedClip != null) {
        OnFeedClip.toJson(writer, customScalarAdapters, value.onFeedClip)
      }
      if (value.onFeedStream != null) {
        OnFeedStream.toJson(writer, customScalarAdapters, value.onFeedStream)
      }
      if (value.onFeedAd != null) {
        OnFeedAd.toJson(writer, customScalarAdapters, value.onFeedAd)
      }
    }
  }

  object OnFeedClip : Adapter<FeedItemsQuery.OnFeedClip> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.OnFeedClip {
      var _content: FeedItemsQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Content rewinds for its clip fragment, so it is read through obj(true); content has no
          // nullable() wrapper and is required.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A clip node missing content throws NullPointerException at the !!.
      return FeedItemsQuery.OnFeedClip(
        content = _content!!
      )
    }

    /**
     * Writes content as a nested object through the same buffered adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.OnFeedClip) {
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Game : Adapter<FeedItemsQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.Game {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A game object must carry its id, although the game itself may be null in Content.
      return FeedItemsQuery.Game(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.Game) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object ContentClassificationLabel : Adapter<FeedItemsQuery.ContentClassificationLabel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename first, then rewinds so the label fragment reads the whole label object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.ContentClassificationLabel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This rewind is why Content reads its labels with obj(true), which buffers each label
      // object.
      reader.rewind()
      val _contentClassificationLabelFragment = ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)

      return FeedItemsQuery.ContentClassificationLabel(
        __typename = __typename!!,
        contentClassificationLabelFragment = _contentClassificationLabelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.ContentClassificationLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename flat in the same label object.
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }

  object OnFeedStream : Adapter<FeedItemsQuery.OnFeedStream> {
    private val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.OnFeedStream {
      var _content: FeedItemsQuery.Content1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Content1 rewinds for its stream fragment, so it is buffered with obj(true); the stream
          // content is required.
          0 -> _content = Content1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A stream node missing content throws NullPointerException at the !!.
      return FeedItemsQuery.OnFeedStream(
        content = _content!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.OnFeedStream) {
      writer.name("content")
      Content1.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  object ContentPolicyProperties : Adapter<FeedItemsQuery.ContentPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("hasBrandedContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.ContentPolicyProperties {
      var _hasBrandedContent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasBrandedContent is a nullable boolean, so an absent or null value leaves it null
          // rather than false.
          0 -> _hasBrandedContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FeedItemsQuery.ContentPolicyProperties(
        hasBrandedContent = _hasBrandedContent
      )
    }

    /**
     * A null hasBrandedContent is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.ContentPolicyProperties) {
      writer.name("hasBrandedContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrandedContent)
    }
  }

  /**
   * Same shape as ContentClassificationLabel, used by Content1: __typename plus the label fragment
   * read after a rewind.
   */
  object ContentClassificationLabel1 : Adapter<FeedItemsQuery.ContentClassificationLabel1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.ContentClassificationLabel1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the label fragment read the whole buffered label object from its start.
      reader.rewind()
      val _contentClassificationLabelFragment = ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)

      return FeedItemsQuery.ContentClassificationLabel1(
        __typename = __typename!!,
        contentClassificationLabelFragment = _contentClassificationLabelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.ContentClassificationLabel1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat after __typename, matching the layout fromJson reads.
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }

  object OnFeedAd : Adapter<FeedItemsQuery.OnFeedAd> {
    /**
     * Indexes 0 to 2 are id, adSessionID and type, and all three are required.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "adSessionID", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.OnFeedAd {
      var _id: String? = null
      var _adSessionID: String? = null
      var _type: FeedAdType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _adSessionID = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the FeedAdType enum adapter with no nullable() wrapper.
          2 -> _type = FeedAdType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An ad node missing id, adSessionID or type throws NullPointerException here.
      return FeedItemsQuery.OnFeedAd(
        id = _id!!,
        adSessionID = _adSessionID!!,
        type = _type!!
      )
    }

    /**
     * Writes the three ad fields in list order; they sit flat in the node object because Node
     * writes OnFeedAd without a field name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.OnFeedAd) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("adSessionID")
      StringAdapter.toJson(writer, customScalarAdapters, value.adSessionID)
      writer.name("type")
      FeedAdType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  object WatchBehavior : Adapter<FeedItemsQuery.WatchBehavior> {
    private val RESPONSE_NAMES: List<String> = listOf("maxStreamWatchSeconds", "watchFireBehavior")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.WatchBehavior {
      var _maxStreamWatchSeconds: Int? = null
      var _watchFireBehavior: FeedItemsQuery.WatchFireBehavior? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // maxStreamWatchSeconds is nullable, so absent or JSON null leaves it null and no zero
          // default is applied.
          0 -> _maxStreamWatchSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // WatchFireBehavior rewinds for its inline fragment, so it is buffered with obj(true);
          // it has no nullable() wrapper and is required.
          1 -> _watchFireBehavior = WatchFireBehavior.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing watchFireBehavior throws NullPointerException here, while maxStreamWatchSeconds
      // may stay null.
      return FeedItemsQuery.WatchBehavior(
        maxStreamWatchSeconds = _maxStreamWatchSeconds,
        watchFireBehavior = _watchFireBehavior!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.WatchBehavior) {
      writer.name("maxStreamWatchSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxStreamWatchSeconds)
      writer.name("watchFireBehavior")
      WatchFireBehavior.obj(true).toJson(writer, customScalarAdapters, value.watchFireBehavior)
    }
  }

  object WatchFireBehavior : Adapter<FeedItemsQuery.WatchFireBehavior> {
    /**
     * Only __typename is selected directly; the breakpoint fields are read by OnBreakpoints after
     * a rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.WatchFireBehavior {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onBreakpoints: FeedItemsQuery.OnBreakpoints? = null
      // onBreakpoints is filled only when __typename is Breakpoints; any other type name leaves it
      // null.
      if (possibleTypes("Breakpoints").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The rewind lets OnBreakpoints read the buffered object from its start after the
        // __typename loop.
        reader.rewind()
        _onBreakpoints = OnBreakpoints.fromJson(reader, customScalarAdapters)
      }

      return FeedItemsQuery.WatchFireBehavior(
        __typename = __typename!!,
        onBreakpoints = _onBreakpoints
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.WatchFireBehavior) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onBreakpoints writes nothing, so the object then holds only __typename.
      if (value.onBreakpoints != null) {
        OnBreakpoints.toJson(writer, customScalarAdapters, value.onBreakpoints)
      }
    }
  }

  object OnBreakpoints : Adapter<FeedItemsQuery.OnBreakpoints> {
    private val RESPONSE_NAMES: List<String> = listOf("watchInteractionIntervals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.OnBreakpoints {
      var _watchInteractionIntervals: List<FeedItemsQuery.WatchInteractionInterval>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // watchInteractionIntervals is a required list with non-null elements; neither list()
          // nor the element adapter is wrapped in nullable().
          0 -> _watchInteractionIntervals = WatchInteractionInterval.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A breakpoints object without the intervals list throws NullPointerException at the !!.
      return FeedItemsQuery.OnBreakpoints(
        watchInteractionIntervals = _watchInteractionIntervals!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.OnBreakpoints) {
      writer.name("watchInteractionIntervals")
      WatchInteractionInterval.obj().list().toJson(writer, customScalarAdapters, value.watchInteractionIntervals)
    }
  }

  object WatchInteractionInterval : Adapter<FeedItemsQuery.WatchInteractionInterval> {
    /**
     * Index 0 is intervalSeconds and index 1 is durationSeconds, and both are required ints.
     */
    private val RESPONSE_NAMES: List<String> = listOf("intervalSeconds", "durationSeconds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery.WatchInteractionInterval {
      var _intervalSeconds: Int? = null
      var _durationSeconds: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _intervalSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _durationSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example {"intervalSeconds": 60, "durationSeconds": 5} builds
      // WatchInteractionInterval(60, 5), while a missing value throws at its !!.
      return FeedItemsQuery.WatchInteractionInterval(
        intervalSeconds = _intervalSeconds!!,
        durationSeconds = _durationSeconds!!
      )
    }

    /**
     * Both values are written as plain ints in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemsQuery.WatchInteractionInterval) {
      writer.name("intervalSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.intervalSeconds)
      writer.name("durationSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
    }
  }
}
