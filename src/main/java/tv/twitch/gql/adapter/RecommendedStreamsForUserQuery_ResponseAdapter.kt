/*
 * Converts the JSON data of RecommendedStreamsForUserQuery to Kotlin objects and back, going down
 * from Data through an optional edge list to each Node and its Broadcaster. Node and Broadcaster
 * both rewind the reader to feed their whole object to a fragment adapter, so their parents read
 * them through buffering obj(true). Node always parses the stream fragment. Broadcaster parses the
 * guest-star fragment only when the type and the includeGuestStarSessionDetails variable allow it,
 * taking that variable from customScalarAdapters.adapterContext. Missing required keys make the !!
 * checks throw, and toJson writes fragment fields into the enclosing object without a key.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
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
import tv.twitch.gql.RecommendedStreamsForUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
object RecommendedStreamsForUserQuery_ResponseAdapter {
  object Data : Adapter<RecommendedStreamsForUserQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("recommendedStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery.Data {
      var _recommendedStreams: RecommendedStreamsForUserQuery.RecommendedStreams? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recommendedStreams = RecommendedStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedStreamsForUserQuery.Data(
        recommendedStreams = _recommendedStreams
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedStreamsForUserQuery.Data) {
      writer.name("recommendedStreams")
      RecommendedStreams.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedStreams)
    }
  }

  /**
   * Wraps the optional edge list of the recommendation connection; none of its fields is required.
   */
  object RecommendedStreams : Adapter<RecommendedStreamsForUserQuery.RecommendedStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery.RecommendedStreams {
      var _edges: List<RecommendedStreamsForUserQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is nullable as a whole, but its elements are not. A JSON null for edges gives
          // null, an empty array gives an empty list, and a null element is not accepted.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedStreamsForUserQuery.RecommendedStreams(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedStreamsForUserQuery.RecommendedStreams) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<RecommendedStreamsForUserQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node", "trackingID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery.Edge {
      var _node: RecommendedStreamsForUserQuery.Node? = null
      var _trackingID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node so Node.fromJson can rewind it. The node itself may be
          // null, and then no rewind happens.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // trackingID is required on every edge even when node is null; for example,
      // {"node":null,"trackingID":"t"} parses to an Edge with a null node.
      return RecommendedStreamsForUserQuery.Edge(
        node = _node,
        trackingID = _trackingID!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedStreamsForUserQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
    }
  }

  object Node : Adapter<RecommendedStreamsForUserQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery.Node {
      var __typename: String? = null
      var _broadcaster: RecommendedStreamsForUserQuery.Broadcaster? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Broadcaster is buffered as well, because its own fromJson may rewind to read the
          // guest-star fragment.
          1 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind happens unconditionally, so every non-null node is read twice: once for
      // __typename and broadcaster, and once for the stream fragment.
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      return RecommendedStreamsForUserQuery.Node(
        __typename = __typename!!,
        broadcaster = _broadcaster,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedStreamsForUserQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("broadcaster")
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      // The fragment's fields follow broadcaster inside the same node object, with no key of their
      // own.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }

  object Broadcaster : Adapter<RecommendedStreamsForUserQuery.Broadcaster> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery.Broadcaster {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This stays null unless the condition below holds, so a well-formed broadcaster can still
      // come back without the fragment.
      var _guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment? = null
      // The condition holds only when __typename is "User" and the includeGuestStarSessionDetails
      // variable is true in the operation's variables. For example, a "User" broadcaster with the
      // variable false skips the rewind and leaves the fragment null.
      if (and(possibleTypes("User"), variable("includeGuestStarSessionDetails")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding only inside this branch means the buffered object is read a second time only
        // when the fragment is wanted.
        reader.rewind()
        _guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)
      }

      return RecommendedStreamsForUserQuery.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = _guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedStreamsForUserQuery.Broadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing the fragment only when it is non-null matches the conditional read, so a skipped
      // fragment adds no fields to the output.
      if (value.guestStarSessionDetailsFragment != null) {
        GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
      }
    }
  }
}

