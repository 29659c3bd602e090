/*
 * Reads and writes the DiscoveryTabQuery response: a list of featured streams and a paged list of
 * shelves. Each shelf node carries tracking data, a title and a content list whose items can be
 * streams, videos, clips or games. Control goes down from Data through FeaturedStream, or through
 * Shelves, Edge, Node, Content, Edge1, Node1 and its type-specific adapters. Objects read twice
 * are entered through obj(true) so their fields are buffered: they are read once for __typename
 * and once for a fragment after reader.rewind(). Node1 and both broadcaster adapters choose which
 * fragments to read by evaluating conditions against the parsed __typename, and the broadcaster
 * adapters also check a query variable.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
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
import tv.twitch.gql.DiscoveryTabQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.SourceType
import tv.twitch.gql.type.adapter.SourceType_ResponseAdapter

object DiscoveryTabQuery_ResponseAdapter {
  object Data : Adapter<DiscoveryTabQuery.Data> {
    /**
     * Both top-level fields are optional. A response missing either key still builds Data, with
     * null in that field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("featuredStreams", "shelves")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Data {
      var _featuredStreams: List<DiscoveryTabQuery.FeaturedStream?>? = null
      var _shelves: DiscoveryTabQuery.Shelves? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain reads from the outside in. The outer nullable() lets featuredStreams
          // itself be null, list() reads the JSON array, and the inner nullable() allows null
          // entries, matching List<FeaturedStream?>?. For example, [null, {...}] yields a two-item
          // list whose first item is null.
          0 -> _featuredStreams = FeaturedStream.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // shelves may be null as a whole. When present it goes through Shelves, whose pageInfo
          // is required.
          1 -> _shelves = Shelves.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Data(
        featuredStreams = _featuredStreams,
        shelves = _shelves
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Data) {
      writer.name("featuredStreams")
      // toJson uses the same adapter chain as fromJson, so a null list is written as null and null
      // entries are written as null inside the array.
      FeaturedStream.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.featuredStreams)
      writer.name("shelves")
      Shelves.obj().nullable().toJson(writer, customScalarAdapters, value.shelves)
    }
  }

  object FeaturedStream : Adapter<DiscoveryTabQuery.FeaturedStream> {
    private val RESPONSE_NAMES: List<String> = listOf("isSponsored", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.FeaturedStream {
      var _isSponsored: Boolean? = null
      var _stream: DiscoveryTabQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // isSponsored goes through NullableBooleanAdapter, so a JSON null and a missing key both
          // leave it null.
          0 -> _isSponsored = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // stream uses obj(true) because Stream.fromJson rewinds to read its fragment. A plain
          // obj() would give Stream a reader that cannot go back.
          1 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.FeaturedStream(
        isSponsored = _isSponsored,
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.FeaturedStream) {
      writer.name("isSponsored")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSponsored)
      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<DiscoveryTabQuery.Stream> {
    /**
     * broadcaster is read in the first pass alongside __typename. The remaining stream fields are
     * left to StreamModelWithFreeformTagsFragment after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Stream {
      var __typename: String? = null
      var _broadcaster: DiscoveryTabQuery.Broadcaster? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // broadcaster is also wrapped with obj(true), because Broadcaster.fromJson may rewind
          // for its conditional guest star fragment.
          1 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered stream object, so the fragment adapter sees every
      // field, including __typename and broadcaster, which were already consumed above.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.Stream(
        __typename = __typename!!,
        broadcaster = _broadcaster,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Stream) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("broadcaster")
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      // The fragment's fields are written into the stream object itself after broadcaster, with no
      // key of their own.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  object Broadcaster : Adapter<DiscoveryTabQuery.Broadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Broadcaster {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment? = null
      // The condition is true only when __typename is User and the includeGuestStarSessionDetails
      // variable is true among the operation's variables. For example, a User broadcaster with
      // that variable false yields a Broadcaster whose fragment is null, and the reader is not
      // rewound at all. A non-User type with the variable true also skips the fragment.
      if (and(possibleTypes("User"), variable("includeGuestStarSessionDetails")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The rewind happens only on the true branch, because the fragment must read the
        // broadcaster object from its first key, while a skipped fragment needs no second pass.
        reader.rewind()
        _guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)
      }

      return DiscoveryTabQuery.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = _guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Broadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written only when they were read. A broadcaster parsed without
      // the fragment is written back as just __typename.
      if (value.guestStarSessionDetailsFragment != null) {
        GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
      }
    }
  }

  object Shelves : Adapter<DiscoveryTabQuery.Shelves> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Shelves {
      var _pageInfo: DiscoveryTabQuery.PageInfo? = null
      var _edges: List<DiscoveryTabQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo is required. obj() without nullable() cannot accept a JSON null, and a
          // missing key makes the !! below throw NullPointerException.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // edges may be null as a whole, but every entry must be an object. Edge.obj().list() has
          // no inner nullable(), unlike featuredStreams, so a null entry fails the read.
          1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Shelves(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Shelves) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<DiscoveryTabQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage uses the non-null BooleanAdapter. For example, {"hasNextPage": false}
          // yields PageInfo(false), while a JSON null or a missing key fails.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<DiscoveryTabQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Edge {
      var _cursor: String? = null
      var _node: DiscoveryTabQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor is the Cursor custom scalar. It is decoded by whatever adapter
          // customScalarAdapters supplies for Cursor.type and is typed as String here. toJson
          // looks up the same adapter to write it back.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // node is required and non-null, so a null or missing node throws, and the exception
          // propagates out of this Edge read.
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<DiscoveryTabQuery.Node> {
    /**
     * The five keys map to indices 0 to 4 in the when below. All five are required, so each !! at
     * construction throws NullPointerException when its key is absent.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayType", "trackingInfo", "title", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Node {
      var _id: String? = null
      var _displayType: String? = null
      var _trackingInfo: DiscoveryTabQuery.TrackingInfo? = null
      var _title: DiscoveryTabQuery.Title? = null
      var _content: DiscoveryTabQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trackingInfo = TrackingInfo.obj().fromJson(reader, customScalarAdapters)
          // title is buffered with obj(true) because Title.fromJson rewinds to read
          // ShelfTitleFragment. trackingInfo and content are read in one pass and use plain obj().
          3 -> _title = Title.obj(true).fromJson(reader, customScalarAdapters)
          4 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Node(
        id = _id!!,
        displayType = _displayType!!,
        trackingInfo = _trackingInfo!!,
        title = _title!!,
        content = _content!!
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order. title goes through obj(true) to match the
     * reading side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayType")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayType)
      writer.name("trackingInfo")
      TrackingInfo.obj().toJson(writer, customScalarAdapters, value.trackingInfo)
      writer.name("title")
      Title.obj(true).toJson(writer, customScalarAdapters, value.title)
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object TrackingInfo : Adapter<DiscoveryTabQuery.TrackingInfo> {
    /**
     * reasonTarget and reasonTargetType are nullable strings, while reasonType and rowName are
     * required. A TrackingInfo with only the last two keys set is therefore valid.
     */
    private val RESPONSE_NAMES: List<String> = listOf("reasonTarget", "reasonTargetType", "reasonType", "rowName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.TrackingInfo {
      var _reasonTarget: String? = null
      var _reasonTargetType: String? = null
      var _reasonType: String? = null
      var _rowName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reasonTarget = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reasonTargetType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _reasonType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _rowName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only reasonType and rowName are forced with !!. The two nullable strings pass through as
      // read, null when absent.
      return DiscoveryTabQuery.TrackingInfo(
        reasonTarget = _reasonTarget,
        reasonTargetType = _reasonTargetType,
        reasonType = _reasonType!!,
        rowName = _rowName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.TrackingInfo) {
      writer.name("reasonTarget")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonTarget)
      writer.name("reasonTargetType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonTargetType)
      writer.name("reasonType")
      StringAdapter.toJson(writer, customScalarAdapters, value.reasonType)
      writer.name("rowName")
      StringAdapter.toJson(writer, customScalarAdapters, value.rowName)
    }
  }

  object Title : Adapter<DiscoveryTabQuery.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Title {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken in this first pass. Every other title key is skipped until
          // the fragment reads the object again.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the title object that Node buffered through obj(true).
      // ShelfTitleFragment then reads that object from its first key.
      reader.rewind()
      val _shelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.Title(
        __typename = __typename!!,
        shelfTitleFragment = _shelfTitleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Title) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same title object, with no nested key.
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters, value.shelfTitleFragment)
    }
  }

  object Content : Adapter<DiscoveryTabQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Content {
      var _edges: List<DiscoveryTabQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null, but a present list must contain only non-null Edge1 objects, since
          // Edge1.obj() has no nullable().
          0 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Content(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Content) {
      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<DiscoveryTabQuery.Edge1> {
    /**
     * In each content item only node may be null. promotionsCampaignID, sourceType and trackingID
     * are required and throw at construction when absent.
     */
    private val RESPONSE_NAMES: List<String> = listOf("promotionsCampaignID", "sourceType", "trackingID", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Edge1 {
      var _promotionsCampaignID: String? = null
      var _sourceType: SourceType? = null
      var _trackingID: String? = null
      var _node: DiscoveryTabQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _promotionsCampaignID = StringAdapter.fromJson(reader, customScalarAdapters)
          // sourceType is decoded entirely by SourceType_ResponseAdapter into a SourceType.
          1 -> _sourceType = SourceType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          // node uses obj(true) because Node1 rewinds into the same object for each type condition
          // that matches. nullable() lets an item whose node is null still parse.
          3 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryTabQuery.Edge1(
        promotionsCampaignID = _promotionsCampaignID!!,
        sourceType = _sourceType!!,
        trackingID = _trackingID!!,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Edge1) {
      writer.name("promotionsCampaignID")
      StringAdapter.toJson(writer, customScalarAdapters, value.promotionsCampaignID)
      writer.name("sourceType")
      SourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sourceType)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("node")
      // The node is written through the same obj(true).nullable() chain used when reading, so a
      // null node is written as null.
      Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<DiscoveryTabQuery.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass takes only __typename, which every type condition below is evaluated
          // against.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _onStream: DiscoveryTabQuery.OnStream? = null
      // Each possibleTypes check names one type and compares it with __typename, so for a given
      // node at most one of the four branches runs. For example, __typename Clip fills onClip and
      // leaves onStream, onVideo and onGame null. A type outside these four fills none of them.
      if (possibleTypes("Stream").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // OnStream is called directly, without obj(), on the reader Node1 already holds. It works
        // inside the node object that obj(true) opened around Node1, so it neither begins nor ends
        // an object.
        _onStream = OnStream.fromJson(reader, customScalarAdapters)
      }

      var _onVideo: DiscoveryTabQuery.OnVideo? = null
      if (possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Same pattern for videos: rewind first, so OnVideo starts at the node object's first key
        // and not after __typename.
        _onVideo = OnVideo.fromJson(reader, customScalarAdapters)
      }

      var _onClip: DiscoveryTabQuery.OnClip? = null
      if (possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Clips follow the same pattern: rewind, then read the whole node again through OnClip.
        _onClip = OnClip.fromJson(reader, customScalarAdapters)
      }

      var _onGame: DiscoveryTabQuery.OnGame? = null
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Games follow the same pattern: rewind, then read through OnGame.
        _onGame = OnGame.fromJson(reader, customScalarAdapters)
      }

      return DiscoveryTabQuery.Node1(
        __typename = __typename!!,
        onStream = _onStream,
        onVideo = _onVideo,
        onClip = _onClip,
        onGame = _onGame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only non-null branches are written. Each adds its fields to the node object after
      // __typename, with no key of its own.
      if (value.onStream != null) {
        OnStream.toJson(writer, customScalarAdapters, value.onStream)
      }
      if (value.onVideo != null) {
        OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
      }
      if (value.onClip != null) {
        OnClip.toJson(writer, customScalarAdapters, value.onClip)
      }
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
    }
  }

  object OnStream : Adapter<DiscoveryTabQuery.OnStream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.OnStream {
      var __typename: String? = null
      var _broadcaster: DiscoveryTabQuery.Broadcaster1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Broadcaster1 uses obj(true) because it may rewind for its conditional guest star
          // fragment.
          1 -> _broadcaster = Broadcaster1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For a stream node the fields are walked three times: Node1's __typename pass, OnStream's
      // pass for __typename and broadcaster, then the fragment's pass after this rewind.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.OnStream(
        __typename = __typename!!,
        broadcaster = _broadcaster,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.OnStream) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("broadcaster")
      Broadcaster1.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      // The fragment's fields are written into the node object after broadcaster, merging with
      // whatever Node1 has already written there.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  object Broadcaster1 : Adapter<DiscoveryTabQuery.Broadcaster1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.Broadcaster1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var _guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment? = null
      // This follows the same rule as Broadcaster: the fragment is read only for a User
      // broadcaster when includeGuestStarSessionDetails is true. Broadcaster1 is the adapter used
      // under content stream nodes, while Broadcaster is used under featured streams.
      if (and(possibleTypes("User"), variable("includeGuestStarSessionDetails")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)
      }

      return DiscoveryTabQuery.Broadcaster1(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = _guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.Broadcaster1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing is skipped when the fragment is null, so the output carries only __typename in
      // that case.
      if (value.guestStarSessionDetailsFragment != null) {
        GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
      }
    }
  }

  object OnVideo : Adapter<DiscoveryTabQuery.OnVideo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.OnVideo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Apart from __typename, the video node's fields reach the model only through
      // VodModelFragment after this rewind.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.OnVideo(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.OnVideo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The VOD fragment's fields are written straight into the node object, right after
      // __typename.
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  object OnClip : Adapter<DiscoveryTabQuery.OnClip> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.OnClip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Clip data likewise comes only from ClipModelFragment, read from the node object's start,
      // with __typename kept alongside it.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.OnClip(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.OnClip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The clip fragment writes its fields into the node object after __typename, with no key of
      // its own.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  object OnGame : Adapter<DiscoveryTabQuery.OnGame> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery.OnGame {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Game data comes only from GameModelFragment, which reads the node object again from its
      // first key.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return DiscoveryTabQuery.OnGame(
        __typename = __typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryTabQuery.OnGame) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The game fragment writes its fields into the node object Node1 is writing, so OnGame's
      // output merges with __typename into one JSON object.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }
}

