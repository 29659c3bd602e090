/*
 * Parses and writes the response of TopGamesQuery: a games connection holding an optional list of
 * edges and a required pageInfo. Each edge carries an optional cursor, trackingID and node. Each
 * node's fields are read in layers: Node reads __typename and rewinds, OnGame reads __typename
 * again and rewinds, and GameModelFragment then reads the full object. This layering depends on
 * Edge reading node through obj(true), which buffers the node object so that both rewinds can
 * return to its first key.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TopGamesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object TopGamesQuery_ResponseAdapter {
  object Data : Adapter<TopGamesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("games")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.Data {
      var _games: TopGamesQuery.Games? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // games is optional, so an absent key or a JSON null leaves it null.
          0 -> _games = Games.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopGamesQuery.Data(
        games = _games
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.Data) {
      writer.name("games")
      Games.obj().nullable().toJson(writer, customScalarAdapters, value.games)
    }
  }

  object Games : Adapter<TopGamesQuery.Games> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.Games {
      var _edges: List<TopGamesQuery.Edge>? = null
      var _pageInfo: TopGamesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null but may not contain null elements. pageInfo uses obj() without
          // nullable(), so a JSON null for it fails, and a missing key throws at the !! below.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopGamesQuery.Games(
        edges = _edges,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.Games) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<TopGamesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "trackingID", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.Edge {
      var _cursor: String? = null
      var _trackingID: String? = null
      var _node: TopGamesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor has the Cursor custom scalar type, so its adapter is looked up in
          // customScalarAdapters rather than fixed here; nullable() lets the value be null.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _trackingID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with true because both Node and OnGame rewind this object.
          2 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three edge fields are optional, so an empty edge object yields an Edge with every
      // field null.
      return TopGamesQuery.Edge(
        cursor = _cursor,
        trackingID = _trackingID,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("trackingID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<TopGamesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above ran to the end of the object, so this rewinds to its first key. OnGame is
      // then read for every node with no check of __typename, and its result is non-null.
      reader.rewind()
      val _onGame = OnGame.fromJson(reader, customScalarAdapters)

      return TopGamesQuery.Node(
        __typename = __typename!!,
        onGame = _onGame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // onGame's keys are written into the same JSON object, following __typename.
      OnGame.toJson(writer, customScalarAdapters, value.onGame)
    }
  }

  object OnGame : Adapter<TopGamesQuery.OnGame> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.OnGame {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the second rewind on the same buffered object: OnGame's own loop has again run to
      // the end, and GameModelFragment needs to start from the first key.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return TopGamesQuery.OnGame(
        __typename = __typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.OnGame) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  object PageInfo : Adapter<TopGamesQuery.PageInfo> {
    /**
     * hasNextPage is required: BooleanAdapter is the non-null variant, and the !! below fails when
     * the key is missing.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopGamesQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopGamesQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}

