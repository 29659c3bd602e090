/*
 * Reads and writes the response of a cold-start search suggestions query, whose root holds three
 * optional fields: a games connection and two stream objects. Games leads through a list of edges
 * to a node. The node and both stream objects read __typename and then rewind, so that the stream
 * suggestions fragment adapter can read the same JSON object in full. Because of that rewind,
 * every adapter that rewinds is reached through obj(true), which buffers the object first. Each
 * fromJson leaves a field null when it is absent, except __typename, which must be present; each
 * toJson writes all its names in a fixed order.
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
import tv.twitch.gql.ColdStartSearchSuggestionsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter
object ColdStartSearchSuggestionsQuery_ResponseAdapter {
  object Data : Adapter<ColdStartSearchSuggestionsQuery.Data> {
    /**
     * The order of names matches the when branches: index 0 is games, 1 is freeFireStreams and 2
     * is pubgMobileStreams.
     */
    private val RESPONSE_NAMES: List<String> = listOf("games", "freeFireStreams", "pubgMobileStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.Data {
      var _games: ColdStartSearchSuggestionsQuery.Games? = null
      var _freeFireStreams: ColdStartSearchSuggestionsQuery.FreeFireStreams? = null
      var _pubgMobileStreams: ColdStartSearchSuggestionsQuery.PubgMobileStreams? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _games = Games.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object because FreeFireStreams.fromJson rewinds it. Games uses
          // plain obj() since its adapter never rewinds.
          1 -> _freeFireStreams = FreeFireStreams.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _pubgMobileStreams = PubgMobileStreams.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ColdStartSearchSuggestionsQuery.Data(
        games = _games,
        freeFireStreams = _freeFireStreams,
        pubgMobileStreams = _pubgMobileStreams
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.Data) {
      writer.name("games")
      Games.obj().nullable().toJson(writer, customScalarAdapters, value.games)
      writer.name("freeFireStreams")
      FreeFireStreams.obj(true).nullable().toJson(writer, customScalarAdapters, value.freeFireStreams)
      writer.name("pubgMobileStreams")
      PubgMobileStreams.obj(true).nullable().toJson(writer, customScalarAdapters, value.pubgMobileStreams)
    }
  }

  object Games : Adapter<ColdStartSearchSuggestionsQuery.Games> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.Games {
      var _edges: List<ColdStartSearchSuggestionsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its entries have no nullable() wrapper, so each entry is
          // read as an edge object and a null entry is not allowed.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ColdStartSearchSuggestionsQuery.Games(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.Games) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ColdStartSearchSuggestionsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.Edge {
      var _node: ColdStartSearchSuggestionsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node rewinds, so its object is buffered with obj(true); a JSON null gives a null node.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ColdStartSearchSuggestionsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ColdStartSearchSuggestionsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered object lets the fragment adapter read __typename
      // and every other field again. Without it, the fragment would start where the loop above
      // stopped.
      reader.rewind()
      val _coldStartSearchSuggestionStreamsFragment = ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: a node without it throws a NullPointerException here.
      return ColdStartSearchSuggestionsQuery.Node(
        __typename = __typename!!,
        coldStartSearchSuggestionStreamsFragment = _coldStartSearchSuggestionStreamsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object as __typename, not under a name
      // of its own, so writing mirrors the rewind used when reading.
      ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.toJson(writer, customScalarAdapters, value.coldStartSearchSuggestionStreamsFragment)
    }
  }

  /**
   * Reads a freeFireStreams object the same way Node does: __typename first, then a rewind and the
   * stream suggestions fragment over the whole object.
   */
  object FreeFireStreams : Adapter<ColdStartSearchSuggestionsQuery.FreeFireStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.FreeFireStreams {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This must happen before the fragment call, which otherwise sees only what the loop did not
      // consume.
      reader.rewind()
      val _coldStartSearchSuggestionStreamsFragment = ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws a NullPointerException. The fragment result is kept as a
      // separate field next to it.
      return ColdStartSearchSuggestionsQuery.FreeFireStreams(
        __typename = __typename!!,
        coldStartSearchSuggestionStreamsFragment = _coldStartSearchSuggestionStreamsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.FreeFireStreams) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.toJson(writer, customScalarAdapters, value.coldStartSearchSuggestionStreamsFragment)
    }
  }

  /**
   * Performs the same two-pass read as FreeFireStreams, for the pubgMobileStreams field; Data
   * wraps it in obj(true) for the buffering that the rewind needs.
   */
  object PubgMobileStreams : Adapter<ColdStartSearchSuggestionsQuery.PubgMobileStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColdStartSearchSuggestionsQuery.PubgMobileStreams {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered object so the fragment reads it in full.
      reader.rewind()
      val _coldStartSearchSuggestionStreamsFragment = ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the field never appeared.
      return ColdStartSearchSuggestionsQuery.PubgMobileStreams(
        __typename = __typename!!,
        coldStartSearchSuggestionStreamsFragment = _coldStartSearchSuggestionStreamsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColdStartSearchSuggestionsQuery.PubgMobileStreams) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat into the same object, right after __typename.
      ColdStartSearchSuggestionStreamsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment.toJson(writer, customScalarAdapters, value.coldStartSearchSuggestionStreamsFragment)
    }
  }
}

