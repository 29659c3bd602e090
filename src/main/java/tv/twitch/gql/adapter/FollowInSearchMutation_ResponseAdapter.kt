/*
 * Maps the JSON response of a user-follow mutation to nested FollowInSearchMutation models and
 * back. Data holds followUser, which carries a follow result or an error; the follow leads to the
 * followed user, then to videos, channel trailer and schedule, and clips. Each adapter reads keys
 * in a selectName loop into locals and builds its model once the object ends; toJson writes the
 * same keys in a fixed order. Node-like adapters are wrapped with obj(true), which buffers the
 * object so fromJson can read __typename, rewind, and pass the same object to a shared fragment
 * adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowInSearchMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.FollowUserErrorCode
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.FollowUserErrorCode_ResponseAdapter

/**
 * Holds one adapter per selection level, and the adapters refer to each other by name, so Data is
 * the entry point for a whole response.
 */
object FollowInSearchMutation_ResponseAdapter {
  object Data : Adapter<FollowInSearchMutation.Data> {
    /**
     * The index of each name here is the branch number matched in fromJson, so the list order and
     * the when branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("followUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Data {
      var _followUser: FollowInSearchMutation.FollowUser? = null
      // selectName moves to the next key and returns its index in RESPONSE_NAMES; once no listed
      // key remains, the result falls into else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around FollowUser, and nullable() turns
          // a JSON null into null; an absent key also leaves the local at null.
          0 -> _followUser = FollowUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Data is built even when followUser never appeared, because the field is nullable and
      // nothing is checked here.
      return FollowInSearchMutation.Data(
        followUser = _followUser
      )
    }

    /**
     * Only the name and value are written here; the enclosing object is opened and closed by the
     * caller, as obj() does for the nested adapters below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Data) {
      writer.name("followUser")
      FollowUser.obj().nullable().toJson(writer, customScalarAdapters, value.followUser)
    }
  }

  object FollowUser : Adapter<FollowInSearchMutation.FollowUser> {
    /**
     * Index 0 selects follow and index 1 selects error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("follow", "error")

    /**
     * Both follow and error are optional, and nothing checks that exactly one is present, so a
     * response carrying both or neither still yields a FollowUser.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.FollowUser {
      var _follow: FollowInSearchMutation.Follow? = null
      var _error: FollowInSearchMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _follow = Follow.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.FollowUser(
        follow = _follow,
        error = _error
      )
    }

    /**
     * A null member is still written as its name followed by JSON null through nullable(), so the
     * output keeps every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.FollowUser) {
      writer.name("follow")
      Follow.obj().nullable().toJson(writer, customScalarAdapters, value.follow)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Follow : Adapter<FollowInSearchMutation.Follow> {
    /**
     * The three keys map to indices 0 to 2; the time, the flag and the user each stay null when
     * their key is missing.
     */
    private val RESPONSE_NAMES: List<String> = listOf("followedAt", "disableNotifications", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Follow {
      var _followedAt: String? = null
      var _disableNotifications: Boolean? = null
      var _user: FollowInSearchMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // followedAt is a Time custom scalar; its adapter is looked up in customScalarAdapters
          // on every call and must produce a String, because that is the type this model stores.
          0 -> _followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _disableNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The followed user is a nested object parsed by User, and a JSON null gives a Follow
          // with no user.
          2 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Follow(
        followedAt = _followedAt,
        disableNotifications = _disableNotifications,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Follow) {
      writer.name("followedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.followedAt)
      writer.name("disableNotifications")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disableNotifications)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<FollowInSearchMutation.User> {
    /**
     * The six keys are indexed 0 to 5, and only id and displayName are required by the constructor
     * call below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "primaryColorHex", "videos", "channel", "clips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.User {
      var _id: String? = null
      var _displayName: String? = null
      var _primaryColorHex: String? = null
      var _videos: FollowInSearchMutation.Videos? = null
      var _channel: FollowInSearchMutation.Channel? = null
      var _clips: FollowInSearchMutation.Clips? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id and displayName are read with StringAdapter rather than its nullable form, matching
          // the !! checks at construction.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _videos = Videos.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _clips = Clips.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object lacked id or displayName, the !! here throws NullPointerException, and the
      // exception propagates out through every enclosing adapter.
      return FollowInSearchMutation.User(
        id = _id!!,
        displayName = _displayName!!,
        primaryColorHex = _primaryColorHex,
        videos = _videos,
        channel = _channel,
        clips = _clips
      )
    }

    /**
     * All six keys are written in list order, and each of the three nested objects is written as
     * null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      writer.name("videos")
      Videos.obj().nullable().toJson(writer, customScalarAdapters, value.videos)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("clips")
      Clips.obj().nullable().toJson(writer, customScalarAdapters, value.clips)
    }
  }

  object Videos : Adapter<FollowInSearchMutation.Videos> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Videos {
      var _edges: List<FollowInSearchMutation.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is a nullable list whose items are themselves nullable: for [null, {"node":
          // null}] this yields a two-item list with a null first entry and an Edge whose node is
          // null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Videos(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Videos) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Edge only unwraps node; the buffering needed for the rewind is applied here rather than inside
   * Node itself.
   */
  object Edge : Adapter<FollowInSearchMutation.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Edge {
      var _node: FollowInSearchMutation.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object before Node reads it, which is what lets
          // Node.fromJson call reader.rewind().
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FollowInSearchMutation.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Node {
      var __typename: String? = null
      // Only __typename is captured in this pass; the node's other keys are not stored by this
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once __typename is known, rewind returns the buffered reader to the start of this same
      // object, so the fragment adapter below sees every key again.
      reader.rewind()
      // The fragment adapter is called directly, without obj(), because the reader is already
      // positioned inside the node object it must read.
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      // A node without __typename fails on the !! below, even if the fragment data parsed.
      return FollowInSearchMutation.Node(
        __typename = __typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    /**
     * The fragment's fields are written into the same JSON object right after __typename, so the
     * output is flat rather than nested under a fragment key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  object Channel : Adapter<FollowInSearchMutation.Channel> {
    /**
     * trailer and schedule are independent and either may be null, and each is read through its
     * own adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("trailer", "schedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Channel {
      var _trailer: FollowInSearchMutation.Trailer? = null
      var _schedule: FollowInSearchMutation.Schedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailer = Trailer.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _schedule = Schedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Channel(
        trailer = _trailer,
        schedule = _schedule
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Channel) {
      writer.name("trailer")
      Trailer.obj().nullable().toJson(writer, customScalarAdapters, value.trailer)
      writer.name("schedule")
      Schedule.obj().nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
  }

  object Trailer : Adapter<FollowInSearchMutation.Trailer> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Trailer {
      var _video: FollowInSearchMutation.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Video is buffered with obj(true) for the same rewind step as Node, while a JSON null
          // video is caught by nullable() and yields null.
          0 -> _video = Video.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Trailer(
        video = _video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Trailer) {
      writer.name("video")
      Video.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object Video : Adapter<FollowInSearchMutation.Video> {
    /**
     * Video reads two keys before the rewind, so both __typename and self are parsed in the loop,
     * and the fragment adapter then sees them again.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Video {
      var __typename: String? = null
      var _self: FollowInSearchMutation.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding after the loop means self has already been built, and the fragment pass re-reads
      // the same object without touching it.
      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      // The model combines three parts: the required __typename, the optional self, and the
      // fragment data from the second pass.
      return FollowInSearchMutation.Video(
        __typename = __typename!!,
        self = _self,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
      // The fragment's fields are appended after self within the same object.
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  object Self : Adapter<FollowInSearchMutation.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("viewingHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Self {
      var _viewingHistory: FollowInSearchMutation.ViewingHistory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewingHistory = ViewingHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Self(
        viewingHistory = _viewingHistory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Self) {
      writer.name("viewingHistory")
      ViewingHistory.obj().nullable().toJson(writer, customScalarAdapters, value.viewingHistory)
    }
  }

  object ViewingHistory : Adapter<FollowInSearchMutation.ViewingHistory> {
    private val RESPONSE_NAMES: List<String> = listOf("updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.ViewingHistory {
      var _updatedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // updatedAt uses the same Time scalar lookup as followedAt, so both depend on one
          // registered adapter that produces a String.
          0 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.ViewingHistory(
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.ViewingHistory) {
      writer.name("updatedAt")
      // Writing passes through that same registered adapter, and null is written as JSON null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  object Schedule : Adapter<FollowInSearchMutation.Schedule> {
    private val RESPONSE_NAMES: List<String> = listOf("nextSegment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Schedule {
      var _nextSegment: FollowInSearchMutation.NextSegment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nextSegment is buffered so that NextSegment can rewind and hand the segment object to
          // ScheduleSegmentFragment.
          0 -> _nextSegment = NextSegment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Schedule(
        nextSegment = _nextSegment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Schedule) {
      writer.name("nextSegment")
      NextSegment.obj(true).nullable().toJson(writer, customScalarAdapters, value.nextSegment)
    }
  }

  object NextSegment : Adapter<FollowInSearchMutation.NextSegment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.NextSegment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the same two-pass read as in Node: __typename is read first, then the whole
      // segment object is read again by the schedule segment fragment adapter.
      reader.rewind()
      val _scheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)

      return FollowInSearchMutation.NextSegment(
        __typename = __typename!!,
        scheduleSegmentFragment = _scheduleSegmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.NextSegment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The segment fragment's fields are written flat beside __typename.
      ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
    }
  }

  object Clips : Adapter<FollowInSearchMutation.Clips> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Clips {
      var _edges: List<FollowInSearchMutation.Edge1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Clips has its own Edge1 and Node1 adapters because its nodes carry clip fragment data,
          // while the video edges use Edge and Node with the VOD fragment.
          0 -> _edges = Edge1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Clips(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Clips) {
      writer.name("edges")
      Edge1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<FollowInSearchMutation.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Edge1 {
      var _node: FollowInSearchMutation.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The node is buffered for the rewind in Node1.fromJson, as with the video edges.
          0 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Edge1(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Edge1) {
      writer.name("node")
      Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<FollowInSearchMutation.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the same rewind step as in Node, but the node object is re-read by the clip
      // fragment adapter.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return FollowInSearchMutation.Node1(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The clip fragment's fields land in the same object after __typename.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  object Error : Adapter<FollowInSearchMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowInSearchMutation.Error {
      // code is required: the enum adapter is used without nullable(), and a missing key makes the
      // !! below throw.
      var _code: FollowUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = FollowUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowInSearchMutation.Error(
        code = _code!!
      )
    }

    /**
     * The enum is written through the same adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowInSearchMutation.Error) {
      writer.name("code")
      FollowUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

