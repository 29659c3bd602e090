/*
 * Converts the followed-games query response into FollowedGamesQuery models and back, descending
 * from Data through currentUser and followedGames to its list of game nodes. Each level loops over
 * selectName to collect its fields and then builds its model. The game node reads __typename,
 * rewinds its buffered object and hands it to the GameModelFragment adapter. Writing follows the
 * same path in reverse.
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
import tv.twitch.gql.FollowedGamesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
object FollowedGamesQuery_ResponseAdapter {
  object Data : Adapter<FollowedGamesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedGamesQuery.Data {
      var _currentUser: FollowedGamesQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent currentUser gives a Data with a null currentUser instead of an error.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedGamesQuery.Data(
        currentUser = _currentUser
      )
    }

    /**
     * currentUser is always named in the output and holds an explicit JSON null when the model's
     * field is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedGamesQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<FollowedGamesQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("followedGames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedGamesQuery.CurrentUser {
      var _followedGames: FollowedGamesQuery.FollowedGames? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followedGames = FollowedGames.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedGamesQuery.CurrentUser(
        followedGames = _followedGames
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedGamesQuery.CurrentUser) {
      writer.name("followedGames")
      FollowedGames.obj().nullable().toJson(writer, customScalarAdapters, value.followedGames)
    }
  }

  object FollowedGames : Adapter<FollowedGamesQuery.FollowedGames> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedGamesQuery.FollowedGames {
      var _nodes: List<FollowedGamesQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nodes may be null, but a present list may hold only objects; obj(true) buffers each
          // node so Node.fromJson can rewind, and an empty array gives an empty list.
          0 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowedGamesQuery.FollowedGames(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedGamesQuery.FollowedGames) {
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<FollowedGamesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedGamesQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every node is passed to GameModelFragment after the rewind, whatever its __typename, so
      // the fragment adapter reads the game fields that the first loop skipped.
      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a node that omits it makes the !! throw and fails the parse.
      return FollowedGamesQuery.Node(
        __typename = __typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedGamesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same node object after __typename rather than
      // as a nested object.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }
}

