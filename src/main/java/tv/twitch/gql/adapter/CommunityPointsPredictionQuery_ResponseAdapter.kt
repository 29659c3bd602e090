/*
 * Reads and writes the response of CommunityPointsPredictionQuery, descending from Data to User to
 * Channel. Prediction events arrive there in three groups: active and locked events as plain
 * lists, and resolved events as a connection of edges and nodes. The three kinds of event object
 * (ActivePredictionEvent, LockedPredictionEvent and Node) read only __typename themselves, rewind,
 * and let the shared prediction event fragment adapter read the whole object again, which is why
 * each is always reached through obj(true). Each fromJson collects matched keys in nullable locals
 * and builds the model once selectName runs out of keys, and toJson writes the same keys back in
 * list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsPredictionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragmentImpl_ResponseAdapter
object CommunityPointsPredictionQuery_ResponseAdapter {
  object Data : Adapter<CommunityPointsPredictionQuery.Data> {
    /**
     * This list has one key: index 0 is "user", and selectName skips any other key until the
     * object ends.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.Data {
      var _user: CommunityPointsPredictionQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null "user" gives Data(user = null) rather than an error.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsPredictionQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.Data) {
      writer.name("user")
      // A null user is still written out, as "user": null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CommunityPointsPredictionQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.User {
      var _channel: CommunityPointsPredictionQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Channel does not rewind, so unbuffered obj() is enough here.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsPredictionQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CommunityPointsPredictionQuery.Channel> {
    /**
     * Index 0 is the active events, 1 is the locked events and 2 is the resolved connection, and
     * the when branches below follow this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("activePredictionEvents", "lockedPredictionEvents", "resolvedPredictionEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.Channel {
      // All three stay null if their key is absent, and Channel accepts null for each of them.
      var _activePredictionEvents: List<CommunityPointsPredictionQuery.ActivePredictionEvent>? = null
      var _lockedPredictionEvents: List<CommunityPointsPredictionQuery.LockedPredictionEvent>? = null
      var _resolvedPredictionEvents: CommunityPointsPredictionQuery.ResolvedPredictionEvents? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but each element is read without nullable(). obj(true) buffers
          // each element so ActivePredictionEvent can rewind over it.
          0 -> _activePredictionEvents = ActivePredictionEvent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _lockedPredictionEvents = LockedPredictionEvent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // ResolvedPredictionEvents only reads its "edges" list and never rewinds, so it is not
          // buffered.
          2 -> _resolvedPredictionEvents = ResolvedPredictionEvents.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsPredictionQuery.Channel(
        activePredictionEvents = _activePredictionEvents,
        lockedPredictionEvents = _lockedPredictionEvents,
        resolvedPredictionEvents = _resolvedPredictionEvents
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.Channel) {
      writer.name("activePredictionEvents")
      // Each field is written with the same wrappers it was read with, so a round trip keeps every
      // list and every null as it was.
      ActivePredictionEvent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.activePredictionEvents)
      writer.name("lockedPredictionEvents")
      LockedPredictionEvent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.lockedPredictionEvents)
      writer.name("resolvedPredictionEvents")
      ResolvedPredictionEvents.obj().nullable().toJson(writer, customScalarAdapters, value.resolvedPredictionEvents)
    }
  }

  object ActivePredictionEvent : Adapter<CommunityPointsPredictionQuery.ActivePredictionEvent> {
    /**
     * Only __typename is matched here; the event's other keys are skipped and then read by the
     * fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.ActivePredictionEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without rewinding the buffered object, the fragment adapter would begin after the last key
      // and find nothing left to read.
      reader.rewind()
      val _communityPointsPredictionEventFragment = CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so an event object without it throws at the !! below, after the
      // fragment has already been read.
      return CommunityPointsPredictionQuery.ActivePredictionEvent(
        __typename = __typename!!,
        communityPointsPredictionEventFragment = _communityPointsPredictionEventFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.ActivePredictionEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter receives the same writer while this event's object is still open,
      // after __typename.
      CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionEventFragment)
    }
  }

  /**
   * This reads in the same two passes as ActivePredictionEvent, applied to each element of
   * lockedPredictionEvents.
   */
  object LockedPredictionEvent : Adapter<CommunityPointsPredictionQuery.LockedPredictionEvent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.LockedPredictionEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _communityPointsPredictionEventFragment = CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.fromJson(reader, customScalarAdapters)

      return CommunityPointsPredictionQuery.LockedPredictionEvent(
        __typename = __typename!!,
        communityPointsPredictionEventFragment = _communityPointsPredictionEventFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.LockedPredictionEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionEventFragment)
    }
  }

  object ResolvedPredictionEvents : Adapter<CommunityPointsPredictionQuery.ResolvedPredictionEvents> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.ResolvedPredictionEvents {
      // edges is read without nullable(), so the connection needs a real array, and an absent
      // "edges" key throws at the !! below. For example, {"edges": []} yields an empty list, which
      // is accepted.
      var _edges: List<CommunityPointsPredictionQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsPredictionQuery.ResolvedPredictionEvents(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.ResolvedPredictionEvents) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<CommunityPointsPredictionQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.Edge {
      var _node: CommunityPointsPredictionQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node is buffered because Node rewinds, and it is required: an edge without "node"
          // throws at the !! below.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityPointsPredictionQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Node is the third kind of event object and reads exactly like ActivePredictionEvent, so
   * resolved, active and locked events all end up holding the same fragment type.
   */
  object Node : Adapter<CommunityPointsPredictionQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsPredictionQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the fragment adapter read the node again from its first key.
      reader.rewind()
      val _communityPointsPredictionEventFragment = CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.fromJson(reader, customScalarAdapters)

      return CommunityPointsPredictionQuery.Node(
        __typename = __typename!!,
        communityPointsPredictionEventFragment = _communityPointsPredictionEventFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsPredictionQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter gets the same writer, with the node's object still open.
      CommunityPointsPredictionEventFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionEventFragment)
    }
  }
}

