/*
 * Converts a JSON object that carries __typename and an optional streams connection into
 * ColdStartSearchSuggestionStreamsFragment, and back again. The top adapter reads its own two
 * keys, then rewinds and hands the same object to GameModelFragment's adapter, so one JSON object
 * fills both the fragment and the game model embedded in it. Streams holds an optional list of
 * Edge, each Edge holds an optional Node, and each Node holds an optional Broadcaster. Broadcaster
 * repeats the rewind pattern with ChannelModelWithoutStreamModelFragment, and Node wraps it with
 * obj(true) so that rewind has a buffered object to go back over.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter {
  object ColdStartSearchSuggestionStreamsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment> {
    /**
     * Index 0 is __typename and index 1 is streams, matching the branches of the when below. Any
     * other result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "streams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment {
      var ___typename: String? = null
      var _streams: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Streams? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null for streams become null without reading an object.
          1 -> _streams = Streams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message if __typename never appeared, before the
      // game model is read.
      check(___typename != null) { "__typename was not found" }

      // Rewinds to the start of this object so GameModelFragment's adapter reads all of its keys.
      // This needs a reader that can rewind, and this adapter does not set that up itself.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      // The !! cannot throw, because check has already rejected null. gameModelFragment is built
      // from the same JSON object as the other two fields.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment(
        __typename = ___typename!!,
        streams = _streams,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("streams")
      Streams.obj().nullable().toJson(writer, customScalarAdapters, value.streams)
      // Adds the game model's fields to the same open object after streams, giving one flat JSON
      // object with no nested key for the game model.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  object Streams : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Streams> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Streams {
      var _edges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but each element must be an edge object, because only the
          // list is wrapped with nullable().
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Streams(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Streams
    ) {
      writer.name("edges")
      // A null edges value is written as JSON null, and a non-null list writes each edge as an
      // object through Edge.toJson.
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Edge {
      var _node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null node becomes null, so an edge can exist without a node.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Edge
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Node {
      var _broadcaster: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Broadcaster? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the broadcaster object so Broadcaster.fromJson can rewind inside it.
          // nullable() lets a null broadcaster pass through without being read.
          0 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Node(
        broadcaster = _broadcaster
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Node
    ) {
      writer.name("broadcaster")
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
    }
  }

  /**
   * Reads each broadcaster in two passes: the first finds __typename, and the second reads the
   * same object again through ChannelModelWithoutStreamModelFragment's adapter.
   */
  object Broadcaster : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Broadcaster> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Broadcaster {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when __typename is missing, so the channel fragment is never
      // read from an object that has no type name.
      check(___typename != null) { "__typename was not found" }

      // Goes back to the start of the buffered object that Node's obj(true) prepared, so the
      // channel fragment adapter sees every key.
      reader.rewind()
      val _channelModelWithoutStreamModelFragment = ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Broadcaster(
        __typename = ___typename!!,
        channelModelWithoutStreamModelFragment = _channelModelWithoutStreamModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.Broadcaster
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the channel fragment's fields after __typename in the same object, matching the flat
      // layout that fromJson reads.
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer, customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }
}
