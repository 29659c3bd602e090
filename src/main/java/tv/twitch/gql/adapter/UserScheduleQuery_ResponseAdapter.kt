/*
 * Converts the user schedule response between JSON and model classes, walking from the root user
 * down to its channel's schedule and to its stream. The schedule carries an id, an optional
 * interruption window, an optional next segment and an optional paged segment list. That list's
 * edges pair a segment node with a cursor. Next segments, edge nodes and the stream are each read
 * twice: first for __typename, then, after a rewind, by a shared fragment adapter. This is why
 * those objects are parsed through buffered obj(true) adapters. Time and Cursor values stay
 * strings handled through customScalarAdapters, and writing emits every key in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserScheduleQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Time

object UserScheduleQuery_ResponseAdapter {
  object Data : Adapter<UserScheduleQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Data {
      var _user: UserScheduleQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent user leaves Data.user null, so callers must check it before reaching
          // the schedule.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserScheduleQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Both channel and stream are optional, so a user may carry either, both or neither.
   */
  object User : Adapter<UserScheduleQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.User {
      var _channel: UserScheduleQuery.Channel? = null
      var _stream: UserScheduleQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          // Stream is buffered because its adapter rewinds to hand the whole object to the stream
          // fragment; channel is not buffered, since Channel never rewinds.
          1 -> _stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserScheduleQuery.User(
        channel = _channel,
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("stream")
      // Writing uses the same buffered wrapper as reading, and Stream.toJson adds the fragment's
      // fields to the stream object after __typename.
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Channel : Adapter<UserScheduleQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("schedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Channel {
      var _schedule: UserScheduleQuery.Schedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Whether schedule is null or absent, Channel.schedule ends up null.
          0 -> _schedule = Schedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserScheduleQuery.Channel(
        schedule = _schedule
      )
    }

    /**
     * Writing emits schedule even when it is null, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Channel) {
      writer.name("schedule")
      Schedule.obj().nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
  }

  object Schedule : Adapter<UserScheduleQuery.Schedule> {
    /**
     * The index that selectName returns is a position in this list, so the when branches below
     * must keep the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "interruption", "nextSegment", "segmentList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Schedule {
      var _id: String? = null
      var _interruption: UserScheduleQuery.Interruption? = null
      var _nextSegment: UserScheduleQuery.NextSegment? = null
      var _segmentList: UserScheduleQuery.SegmentList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only required schedule field; the three objects after it are all nullable.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _interruption = Interruption.obj().nullable().fromJson(reader, customScalarAdapters)
          // Only nextSegment is buffered, because NextSegment rewinds; interruption and
          // segmentList are read straight through.
          2 -> _nextSegment = NextSegment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _segmentList = SegmentList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A schedule without id throws NullPointerException here, even if every other field parsed.
      return UserScheduleQuery.Schedule(
        id = _id!!,
        interruption = _interruption,
        nextSegment = _nextSegment,
        segmentList = _segmentList
      )
    }

    /**
     * Keys are written in the same order as the read list, with null optional values written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Schedule) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("interruption")
      Interruption.obj().nullable().toJson(writer, customScalarAdapters, value.interruption)
      writer.name("nextSegment")
      NextSegment.obj(true).nullable().toJson(writer, customScalarAdapters, value.nextSegment)
      writer.name("segmentList")
      SegmentList.obj().nullable().toJson(writer, customScalarAdapters, value.segmentList)
    }
  }

  /**
   * Holds an interruption window whose start and end are both required Time values.
   */
  object Interruption : Adapter<UserScheduleQuery.Interruption> {
    private val RESPONSE_NAMES: List<String> = listOf("startAt", "endAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Interruption {
      var _startAt: String? = null
      var _endAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Time adapter is looked up from customScalarAdapters on each call, and the result
          // is kept as a String.
          0 -> _startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          1 -> _endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"startAt":"s"} with no endAt leaves _endAt null, and the assertion throws, so
      // both keys are needed.
      return UserScheduleQuery.Interruption(
        startAt = _startAt!!,
        endAt = _endAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Interruption) {
      writer.name("startAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.endAt)
    }
  }

  object NextSegment : Adapter<UserScheduleQuery.NextSegment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.NextSegment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object, so the fragment adapter sees
      // every field, including those the loop passed over. This needs the buffered reader that
      // obj(true) supplies, which is why Schedule reads nextSegment through obj(true).
      reader.rewind()
      val _scheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)

      // __typename is asserted only after the fragment has parsed, so a missing type name fails
      // after that work is already done.
      return UserScheduleQuery.NextSegment(
        __typename = __typename!!,
        scheduleSegmentFragment = _scheduleSegmentFragment
      )
    }

    /**
     * No nested key is written for the fragment; its fields go straight into this object after
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.NextSegment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
    }
  }

  object SegmentList : Adapter<UserScheduleQuery.SegmentList> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.SegmentList {
      var _pageInfo: UserScheduleQuery.PageInfo? = null
      var _edges: List<UserScheduleQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo has no nullable() wrapper and is asserted below, so a segment list without
          // paging info fails the parse.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // A null edges array stays null rather than becoming an empty list, so callers must tell
          // the two apart.
          1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserScheduleQuery.SegmentList(
        pageInfo = _pageInfo!!,
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.SegmentList) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<UserScheduleQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    /**
     * hasNextPage is a required Boolean: {"hasNextPage":false} gives PageInfo(false), and an empty
     * object throws at the assertion.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserScheduleQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<UserScheduleQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Edge {
      var _node: UserScheduleQuery.Node? = null
      var _cursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each node is buffered for the rewind in Node.fromJson. Unlike the other objects here,
          // it has no nullable() wrapper, so a null node is not accepted.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both node and cursor must be present; either one missing throws NullPointerException.
      return UserScheduleQuery.Edge(
        node = _node!!,
        cursor = _cursor!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  /**
   * Has the same shape as NextSegment: __typename plus the schedule segment fragment, read from
   * the rewound object.
   */
  object Node : Adapter<UserScheduleQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Relies on the buffered reader that Edge provides through Node.obj(true) to return to the
      // object's start.
      reader.rewind()
      val _scheduleSegmentFragment = ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.fromJson(reader, customScalarAdapters)

      return UserScheduleQuery.Node(
        __typename = __typename!!,
        scheduleSegmentFragment = _scheduleSegmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ScheduleSegmentFragmentImpl_ResponseAdapter.ScheduleSegmentFragment.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
    }
  }

  /**
   * Wraps the stream with the stream model fragment, using the same read-type-then-rewind steps as
   * Node.
   */
  object Stream : Adapter<UserScheduleQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserScheduleQuery.Stream {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets the stream fragment read the full object, which works because User reads
      // stream through obj(true).
      reader.rewind()
      val _streamModelFragment = StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.fromJson(reader, customScalarAdapters)

      // A stream object lacking __typename throws here, after the fragment has already been read.
      return UserScheduleQuery.Stream(
        __typename = __typename!!,
        streamModelFragment = _streamModelFragment
      )
    }

    /**
     * Writes __typename itself and then lets the fragment add its fields to the same object,
     * mirroring the two-step read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserScheduleQuery.Stream) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.toJson(writer, customScalarAdapters, value.streamModelFragment)
    }
  }
}

