/*
 * Maps the JSON response of ProfileHomeQuery to and from its Kotlin model classes, with one
 * adapter object for each nested selection. Data.fromJson starts the work, and each parent hands
 * its field values to the child adapters for the nested objects and lists. Each fromJson collects
 * the fields it knows into local variables and then builds the model, and each toJson writes the
 * same fields back in a fixed order. Where a selection also carries a fragment, the adapter
 * rewinds the reader so the fragment adapter can read the same object a second time. That replay
 * works only under an adapter wrapped with obj(true). customScalarAdapters passes through every
 * call, so the Time scalar and the inline-fragment checks can use the caller's registered adapters
 * and variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.ProfileHomeQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.StreamerShelfType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.VideoShelfType
import tv.twitch.gql.type.adapter.StreamerShelfType_ResponseAdapter
import tv.twitch.gql.type.adapter.VideoShelfType_ResponseAdapter

/**
 * Holds only stateless adapter objects, so any adapter can be shared across threads and calls.
 * Sibling selections that have the same shape but sit at different paths get numbered names (Edge,
 * Edge1 … Edge6), and each one maps to its own model class.
 */
object ProfileHomeQuery_ResponseAdapter {
  /**
   * Root adapter: the only field it reads or writes is "user", and it delegates the whole object
   * to User. The reader must already be inside the root data object when fromJson is called,
   * because this adapter does not open an object itself.
   */
  object Data : Adapter<ProfileHomeQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches below must keep the same order as this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    /**
     * The loop reads fields until selectName returns an index that is not listed. If "user" never
     * appears, _user stays null and Data is built with a null user rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Data {
      var _user: ProfileHomeQuery.User? = null
      while (true) {
        // A field that appears twice overwrites the earlier value. The nullable() wrapper accepts
        // a JSON null for "user", and obj() opens and closes the nested object around
        // User.fromJson.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Data(
        user = _user
      )
    }

    /**
     * Writes only the field name and value. The opening and closing of the surrounding JSON object
     * are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads the profile owner's fields and sends each nested selection to its own adapter.
   * displayName and login are required; all the other fields may be absent or null.
   */
  object User : Adapter<ProfileHomeQuery.User> {
    /**
     * Twelve names are listed, and the when in fromJson has twelve matching branches, 0 to 11.
     * Adding a field means adding it to this list, to fromJson and to toJson at the same position.
     */
    private val RESPONSE_NAMES: List<String> = listOf("displayName", "login", "self", "channel", "endorsedChannels", "recentHighlight", "pastBroadcasts", "clips", "videoShelves", "primaryTeam", "stream", "primaryColorHex")

    /**
     * Each local variable starts as null, so a field that is missing from the JSON and a field set
     * to JSON null end up the same. The difference only matters at the !! checks during
     * construction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.User {
      var _displayName: String? = null
      var _login: String? = null
      var _self: ProfileHomeQuery.Self? = null
      var _channel: ProfileHomeQuery.Channel? = null
      var _endorsedChannels: ProfileHomeQuery.EndorsedChannels? = null
      var _recentHighlight: ProfileHomeQuery.RecentHighlight? = null
      var _pastBroadcasts: ProfileHomeQuery.PastBroadcasts? = null
      var _clips: ProfileHomeQuery.Clips? = null
      var _videoShelves: ProfileHomeQuery.VideoShelves? = null
      var _primaryTeam: ProfileHomeQuery.PrimaryTeam? = null
      var _stream: ProfileHomeQuery.Stream2? = null
      var _primaryColorHex: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable() wrapper, so a JSON null here fails inside the adapter
          // instead of leaving _displayName null.
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _endorsedChannels = EndorsedChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _recentHighlight = RecentHighlight.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _pastBroadcasts = PastBroadcasts.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _clips = Clips.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _videoShelves = VideoShelves.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _primaryTeam = PrimaryTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          // Stream2 rewinds the reader to let its fragment read the same object again, so this
          // call uses obj(true). That buffers the whole stream object so it can be replayed. Plain
          // obj() would not allow that replay.
          10 -> _stream = Stream2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // primaryColorHex may be null; NullableStringAdapter maps a JSON null to a Kotlin null
          // without a wrapper.
          11 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on displayName and login throws a NullPointerException when either field was
      // missing. For example, a user object that has only "login":"abc" fails here, even though
      // every other field parsed.
      return ProfileHomeQuery.User(
        displayName = _displayName!!,
        login = _login!!,
        self = _self,
        channel = _channel,
        endorsedChannels = _endorsedChannels,
        recentHighlight = _recentHighlight,
        pastBroadcasts = _pastBroadcasts,
        clips = _clips,
        videoShelves = _videoShelves,
        primaryTeam = _primaryTeam,
        stream = _stream,
        primaryColorHex = _primaryColorHex
      )
    }

    /**
     * Writes all twelve fields in list order. Null nested values are written as JSON null, not
     * left out, so the output always holds every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.User) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("endorsedChannels")
      EndorsedChannels.obj().nullable().toJson(writer, customScalarAdapters, value.endorsedChannels)
      writer.name("recentHighlight")
      RecentHighlight.obj().nullable().toJson(writer, customScalarAdapters, value.recentHighlight)
      writer.name("pastBroadcasts")
      PastBroadcasts.obj().nullable().toJson(writer, customScalarAdapters, value.pastBroadcasts)
      writer.name("clips")
      Clips.obj().nullable().toJson(writer, customScalarAdapters, value.clips)
      writer.name("videoShelves")
      VideoShelves.obj().nullable().toJson(writer, customScalarAdapters, value.videoShelves)
      writer.name("primaryTeam")
      PrimaryTeam.obj().nullable().toJson(writer, customScalarAdapters, value.primaryTeam)
      writer.name("stream")
      // Must use the same obj(true) wrapper as fromJson so that writing and reading stay symmetric
      // for this fragment-bearing object.
      Stream2.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
    }
  }

  /**
   * Reads the viewer-relative data for the profile owner; both fields are optional.
   */
  object Self : Adapter<ProfileHomeQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("follower", "subscriptionBenefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Self {
      var _follower: ProfileHomeQuery.Follower? = null
      var _subscriptionBenefit: ProfileHomeQuery.SubscriptionBenefit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _follower = Follower.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _subscriptionBenefit = SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Self(
        follower = _follower,
        subscriptionBenefit = _subscriptionBenefit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Self) {
      writer.name("follower")
      Follower.obj().nullable().toJson(writer, customScalarAdapters, value.follower)
      writer.name("subscriptionBenefit")
      SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)
    }
  }

  /**
   * Reads the follow record. When the viewer does not follow the user, this selection is null one
   * level up, in Self, and this adapter is never called.
   */
  object Follower : Adapter<ProfileHomeQuery.Follower> {
    private val RESPONSE_NAMES: List<String> = listOf("followedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Follower {
      var _followedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // followedAt is the Time custom scalar. It is read through whatever adapter the caller
          // registered for Time.type, typed as String, and nullable() lets a JSON null through as
          // null.
          0 -> _followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Follower(
        followedAt = _followedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Follower) {
      writer.name("followedAt")
      // Writes with the same registered Time adapter that reading uses, so a value read here and
      // written back keeps its format.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.followedAt)
    }
  }

  /**
   * Reads the subscription benefit selection. Its single field, id, is required.
   */
  object SubscriptionBenefit : Adapter<ProfileHomeQuery.SubscriptionBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.SubscriptionBenefit {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when "id" is absent, so a benefit object with no id fails the whole parse.
      return ProfileHomeQuery.SubscriptionBenefit(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.SubscriptionBenefit) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the channel's trailer and home layout. Either one may be null independently of the
   * other.
   */
  object Channel : Adapter<ProfileHomeQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("trailer", "home")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Channel {
      var _trailer: ProfileHomeQuery.Trailer? = null
      var _home: ProfileHomeQuery.Home? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailer = Trailer.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Channel(
        trailer = _trailer,
        home = _home
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Channel) {
      writer.name("trailer")
      Trailer.obj().nullable().toJson(writer, customScalarAdapters, value.trailer)
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
    }
  }

  /**
   * Wraps the trailer video. The video itself may be null when no trailer exists in the response.
   */
  object Trailer : Adapter<ProfileHomeQuery.Trailer> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Trailer {
      var _video: ProfileHomeQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Video rewinds to read its VodModelFragment, so the video object has to be buffered
          // with obj(true) for that second pass to work.
          0 -> _video = Video.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Trailer(
        video = _video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Trailer) {
      writer.name("video")
      Video.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Reads a video that has its own fields (__typename and self) plus the VodModelFragment fields,
   * all taken from one JSON object.
   */
  object Video : Adapter<ProfileHomeQuery.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "self")

    /**
     * The first loop picks up only __typename and self. Any fields the fragment needs are left for
     * the second pass after rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Video {
      var __typename: String? = null
      var _self: ProfileHomeQuery.Self1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns the buffered reader to the start of this object; without it the fragment
      // adapter would begin at the end of the object and find none of its fields. This only works
      // because the caller wrapped Video with obj(true).
      reader.rewind()
      // The fragment adapter reads the same object again and collects the fields it declares. It
      // is called directly, with no obj(), because the object is already open.
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      // The !! on __typename throws when the response omitted it, even if the fragment parsed
      // successfully.
      return ProfileHomeQuery.Video(
        __typename = __typename!!,
        self = _self,
        vodModelFragment = _vodModelFragment
      )
    }

    /**
     * Writes __typename and self, then lets the fragment adapter add its fields to the same JSON
     * object. No field name is written before the fragment call, because the fragment's fields are
     * merged into this object and not nested under a key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("self")
      Self1.obj().nullable().toJson(writer, customScalarAdapters, value.self)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  /**
   * Reads the viewer-relative part of the trailer video; its only field is viewingHistory.
   */
  object Self1 : Adapter<ProfileHomeQuery.Self1> {
    private val RESPONSE_NAMES: List<String> = listOf("viewingHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Self1 {
      var _viewingHistory: ProfileHomeQuery.ViewingHistory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewingHistory = ViewingHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Self1(
        viewingHistory = _viewingHistory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Self1) {
      writer.name("viewingHistory")
      ViewingHistory.obj().nullable().toJson(writer, customScalarAdapters, value.viewingHistory)
    }
  }

  /**
   * Reads when the viewer's history entry for the video was last updated.
   */
  object ViewingHistory : Adapter<ProfileHomeQuery.ViewingHistory> {
    private val RESPONSE_NAMES: List<String> = listOf("updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.ViewingHistory {
      var _updatedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // updatedAt is the Time custom scalar, read through the caller's registered adapter and
          // allowed to be null, as followedAt is in Follower.
          0 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.ViewingHistory(
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.ViewingHistory) {
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Reads the channel home layout, which holds a single optional shelves object.
   */
  object Home : Adapter<ProfileHomeQuery.Home> {
    private val RESPONSE_NAMES: List<String> = listOf("shelves")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Home {
      var _shelves: ProfileHomeQuery.Shelves? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shelves = Shelves.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Home(
        shelves = _shelves
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Home) {
      writer.name("shelves")
      Shelves.obj().nullable().toJson(writer, customScalarAdapters, value.shelves)
    }
  }

  /**
   * Reads the two home shelves. Each one is optional and uses its own adapter, because the two
   * shelves select different fields.
   */
  object Shelves : Adapter<ProfileHomeQuery.Shelves> {
    private val RESPONSE_NAMES: List<String> = listOf("categoryShelf", "streamerShelf")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Shelves {
      var _categoryShelf: ProfileHomeQuery.CategoryShelf? = null
      var _streamerShelf: ProfileHomeQuery.StreamerShelf? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _categoryShelf = CategoryShelf.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _streamerShelf = StreamerShelf.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Shelves(
        categoryShelf = _categoryShelf,
        streamerShelf = _streamerShelf
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Shelves) {
      writer.name("categoryShelf")
      CategoryShelf.obj().nullable().toJson(writer, customScalarAdapters, value.categoryShelf)
      writer.name("streamerShelf")
      StreamerShelf.obj().nullable().toJson(writer, customScalarAdapters, value.streamerShelf)
    }
  }

  /**
   * Reads the category shelf. Unlike the connection selections below, its edges list is required.
   */
  object CategoryShelf : Adapter<ProfileHomeQuery.CategoryShelf> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.CategoryShelf {
      var _edges: List<ProfileHomeQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies Edge to every element. Because there is no outer
          // nullable(), a JSON null for edges fails instead of becoming null.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when "edges" is missing. An empty array passes and gives an empty list.
      return ProfileHomeQuery.CategoryShelf(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.CategoryShelf) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one category edge. Its node may be null.
   */
  object Edge : Adapter<ProfileHomeQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge {
      var _node: ProfileHomeQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node rewinds to read its GameModelFragment, so each node object is buffered with
          // obj(true).
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a category node. The only field read directly is __typename; everything else comes from
   * GameModelFragment.
   */
  object Node : Adapter<ProfileHomeQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered node so GameModelFragment can read the fields the
      // first loop did not take.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Node(
        __typename = __typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    /**
     * The fragment's fields are written into the same object right after __typename, matching the
     * single-object shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  /**
   * Reads the streamer shelf: a required shelf type and a required list of edges.
   */
  object StreamerShelf : Adapter<ProfileHomeQuery.StreamerShelf> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.StreamerShelf {
      var _type: StreamerShelfType? = null
      var _edges: List<ProfileHomeQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type goes through the StreamerShelfType enum adapter, and the !! below rejects a
          // missing value. Whether an unrecognized enum string is rejected depends on that
          // adapter.
          0 -> _type = StreamerShelfType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both !! checks must pass. For example, a shelf with "type" but no "edges" throws at the
      // edges check.
      return ProfileHomeQuery.StreamerShelf(
        type = _type!!,
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.StreamerShelf) {
      writer.name("type")
      StreamerShelfType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one streamer-shelf edge. Its node may be null.
   */
  object Edge1 : Adapter<ProfileHomeQuery.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge1 {
      var _node: ProfileHomeQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node1 rewinds for UserModelFragment, so each node object is buffered with obj(true).
          0 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge1(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge1) {
      writer.name("node")
      Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a streamer-shelf node: __typename, an optional stream, and the UserModelFragment fields,
   * all from one object.
   */
  object Node1 : Adapter<ProfileHomeQuery.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node1 {
      var __typename: String? = null
      var _stream: ProfileHomeQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Stream does not rewind, so plain obj() is enough here even inside a buffered parent.
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first loop has already used up this node's fields, including the nested stream;
      // rewinding lets UserModelFragment read the node from its first field again.
      reader.rewind()
      val _userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Node1(
        __typename = __typename!!,
        stream = _stream,
        userModelFragment = _userModelFragment
      )
    }

    /**
     * Writes __typename and stream first, then adds the fragment's fields to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
    }
  }

  /**
   * Reads the live stream for a streamer-shelf node; its only field is the viewer count.
   */
  object Stream : Adapter<ProfileHomeQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("viewersCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Stream {
      var _viewersCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // viewersCount may be null; NullableIntAdapter maps a JSON null to a Kotlin null, so a
          // missing count and a null count both come out as null.
          0 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Stream(
        viewersCount = _viewersCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Stream) {
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
    }
  }

  /**
   * Reads the endorsed-channels connection. Here the edges list itself may be null.
   */
  object EndorsedChannels : Adapter<ProfileHomeQuery.EndorsedChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.EndorsedChannels {
      var _edges: List<ProfileHomeQuery.Edge2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() is the outermost wrapper, so a JSON null for the whole array becomes null,
          // while each element that is present must still be a valid Edge2 object.
          0 -> _edges = Edge2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.EndorsedChannels(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.EndorsedChannels) {
      writer.name("edges")
      Edge2.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one endorsed-channel edge. Unlike the other edges, its node is required.
   */
  object Edge2 : Adapter<ProfileHomeQuery.Edge2> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge2 {
      var _node: ProfileHomeQuery.Node2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here, so the node must be a JSON object; a JSON null is
          // not turned into a null value by this call.
          0 -> _node = Node2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when "node" was missing from the edge.
      return ProfileHomeQuery.Edge2(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge2) {
      writer.name("node")
      Node2.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads an endorsed node. The only field selected is owner, which may be null.
   */
  object Node2 : Adapter<ProfileHomeQuery.Node2> {
    private val RESPONSE_NAMES: List<String> = listOf("owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node2 {
      var _owner: ProfileHomeQuery.Owner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Node2(
        owner = _owner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node2) {
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  /**
   * Reads the endorsed channel's owner, and through it the owner's stream, which may be null.
   */
  object Owner : Adapter<ProfileHomeQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Owner {
      var _stream: ProfileHomeQuery.Stream1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Stream1 rewinds for its fragment, so the stream object is buffered with obj(true).
          0 -> _stream = Stream1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Owner(
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Owner) {
      writer.name("stream")
      Stream1.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Reads an owner's stream. It reads __typename directly and takes everything else from
   * StreamModelWithFreeformTagsFragment.
   */
  object Stream1 : Adapter<ProfileHomeQuery.Stream1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Stream1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After rewind, the fragment adapter reads the same stream object from its first field
      // again.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Stream1(
        __typename = __typename!!,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Stream1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  /**
   * Reads the recent-highlight connection. Its edges list may be null.
   */
  object RecentHighlight : Adapter<ProfileHomeQuery.RecentHighlight> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.RecentHighlight {
      var _edges: List<ProfileHomeQuery.Edge3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.RecentHighlight(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.RecentHighlight) {
      writer.name("edges")
      Edge3.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one highlight edge. Its node may be null.
   */
  object Edge3 : Adapter<ProfileHomeQuery.Edge3> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge3 {
      var _node: ProfileHomeQuery.Node3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node3 rewinds for VodModelFragment, so the node object is buffered with obj(true).
          0 -> _node = Node3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge3(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge3) {
      writer.name("node")
      Node3.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a highlight node: __typename plus the VodModelFragment fields.
   */
  object Node3 : Adapter<ProfileHomeQuery.Node3> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so VodModelFragment can read the node's fields from the start, as Video and Node4
      // also do.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Node3(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  /**
   * Reads the past-broadcasts connection. Its edges list may be null.
   */
  object PastBroadcasts : Adapter<ProfileHomeQuery.PastBroadcasts> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.PastBroadcasts {
      var _edges: List<ProfileHomeQuery.Edge4>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge4.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.PastBroadcasts(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.PastBroadcasts) {
      writer.name("edges")
      Edge4.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one past-broadcast edge. Its node may be null and is buffered with obj(true) below,
   * because Node4 rewinds.
   */
  object Edge4 : Adapter<ProfileHomeQuery.Edge4> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge4 {
      var _node: ProfileHomeQuery.Node4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node4.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge4(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge4) {
      writer.name("node")
      Node4.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a past-broadcast node: __typename plus the VodModelFragment fields.
   */
  object Node4 : Adapter<ProfileHomeQuery.Node4> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node4 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, VodModelFragment would start after the fields the loop above already
      // read, and would find none of them.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Node4(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  /**
   * Reads the clips connection. Its edges list may be null.
   */
  object Clips : Adapter<ProfileHomeQuery.Clips> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Clips {
      var _edges: List<ProfileHomeQuery.Edge5>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge5.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Clips(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Clips) {
      writer.name("edges")
      Edge5.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one clip edge. Its node may be null and is buffered with obj(true) below, because Node5
   * rewinds.
   */
  object Edge5 : Adapter<ProfileHomeQuery.Edge5> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge5 {
      var _node: ProfileHomeQuery.Node5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node5.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge5(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge5) {
      writer.name("node")
      Node5.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a clip node: __typename plus the ClipModelFragment fields.
   */
  object Node5 : Adapter<ProfileHomeQuery.Node5> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node5 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered node so ClipModelFragment can read it in a second pass.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Node5(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  /**
   * Reads the video-shelves connection. Its edges list may be null.
   */
  object VideoShelves : Adapter<ProfileHomeQuery.VideoShelves> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.VideoShelves {
      var _edges: List<ProfileHomeQuery.Edge6>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge6.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.VideoShelves(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.VideoShelves) {
      writer.name("edges")
      Edge6.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one video-shelf edge. Its node may be null.
   */
  object Edge6 : Adapter<ProfileHomeQuery.Edge6> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Edge6 {
      var _node: ProfileHomeQuery.Node6? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node6 never rewinds, so plain obj() is enough here. Node6 buffers each of its own
          // items with obj(true) instead.
          0 -> _node = Node6.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileHomeQuery.Edge6(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Edge6) {
      writer.name("node")
      Node6.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a video shelf. title and type are required; items may be null.
   */
  object Node6 : Adapter<ProfileHomeQuery.Node6> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "type", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Node6 {
      var _title: String? = null
      var _type: VideoShelfType? = null
      var _items: List<ProfileHomeQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = VideoShelfType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() allows a null items array. Each element is buffered with
          // obj(true), because Item rewinds for its inline fragments.
          2 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on title and type throw when either one is missing. A missing items field gives a
      // null list, not an error.
      return ProfileHomeQuery.Node6(
        title = _title!!,
        type = _type!!,
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Node6) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      VideoShelfType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Reads a shelf item whose concrete type is decided at runtime: __typename decides which inline
   * fragment gets parsed.
   */
  object Item : Adapter<ProfileHomeQuery.Item> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A result stays null unless the type check passes, so for an item of some other type both
      // onClip and onVideo remain null.
      var _onClip: ProfileHomeQuery.OnClip? = null
      // The check passes when __typename belongs to the listed possible types, using the variables
      // and context carried in customScalarAdapters. For example, __typename "Clip" sets _onClip,
      // while the "Video" check below fails and _onVideo stays null.
      if (possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Each branch rewinds on its own, so both fragment reads always start from the first field
        // of the buffered item, whichever branch ran before.
        reader.rewind()
        _onClip = OnClip.fromJson(reader, customScalarAdapters)
      }

      // This check does not depend on the Clip check above. If both were to match, both results
      // would be filled.
      var _onVideo: ProfileHomeQuery.OnVideo? = null
      if (possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onVideo = OnVideo.fromJson(reader, customScalarAdapters)
      }

      // __typename is checked with !! only after the fragment checks. A missing __typename gives
      // the checks a null value before the throw here.
      return ProfileHomeQuery.Item(
        __typename = __typename!!,
        onClip = _onClip,
        onVideo = _onVideo
      )
    }

    /**
     * Writes __typename, then merges in each inline fragment that is not null. Their fields go
     * into the same object, so an item that has neither fragment is written with __typename alone.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onClip != null) {
        OnClip.toJson(writer, customScalarAdapters, value.onClip)
      }
      if (value.onVideo != null) {
        OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
      }
    }
  }

  /**
   * Reads the Clip case of an item. It runs directly on the item's buffered reader, so it has no
   * obj() wrapper of its own.
   */
  object OnClip : Adapter<ProfileHomeQuery.OnClip> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.OnClip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This second rewind is needed because the loop above used up the item again;
      // ClipModelFragment then reads the fields from the start.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.OnClip(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.OnClip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  /**
   * Reads the Video case of an item. Like OnClip, it runs inside the item's buffered object
   * without an obj() wrapper.
   */
  object OnVideo : Adapter<ProfileHomeQuery.OnVideo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.OnVideo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds again so that VodModelFragment reads the item's fields from the beginning.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.OnVideo(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.OnVideo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  /**
   * Reads the user's primary team. Its only field, displayName, is required.
   */
  object PrimaryTeam : Adapter<ProfileHomeQuery.PrimaryTeam> {
    private val RESPONSE_NAMES: List<String> = listOf("displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.PrimaryTeam {
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when a team object arrives without displayName.
      return ProfileHomeQuery.PrimaryTeam(
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.PrimaryTeam) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads the profile owner's current stream: __typename plus the
   * StreamModelWithFreeformTagsFragment fields. User buffers this object with obj(true) so the
   * rewind below works.
   */
  object Stream2 : Adapter<ProfileHomeQuery.Stream2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery.Stream2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered stream object so the fragment adapter can read the
      // fields this loop skipped.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return ProfileHomeQuery.Stream2(
        __typename = __typename!!,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    /**
     * Writes __typename, then the fragment's fields into the same object, mirroring the two passes
     * that fromJson makes over that object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery.Stream2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }
}

