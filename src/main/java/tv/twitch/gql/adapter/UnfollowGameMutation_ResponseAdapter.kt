/*
 * Converts the unfollow-game mutation response between JSON and its data classes through three
 * adapters. Data reads unfollowGame, UnfollowGame reads game, and Game reads __typename and then
 * the game model fragment. UnfollowGame wraps Game with obj(true), so the game object is buffered
 * and Game can rewind it for the fragment. Data wraps UnfollowGame with plain obj(), since that
 * level never rewinds. Writing follows the same path, with the fragment adding its fields to the
 * object that Game opened.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnfollowGameMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
object UnfollowGameMutation_ResponseAdapter {
object Data : Adapter<UnfollowGameMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("unfollowGame")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.Data {
    var _unfollowGame_0: UnfollowGameMutation.UnfollowGame? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing or JSON null unfollowGame key leaves the field null.
        0 -> _unfollowGame_0 = UnfollowGame.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UnfollowGameMutation.Data(
      unfollowGame = _unfollowGame_0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnfollowGameMutation.Data
  ) {
    writer.name("unfollowGame")
    UnfollowGame.obj().nullable().toJson(writer,
        customScalarAdapters, value.unfollowGame)
  }
}

object Game : Adapter<UnfollowGameMutation.Game> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.Game {
    var __typename_0: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is picked here; the fragment adapter reads the remaining keys after the
        // rewind below.
        0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    val _gameModelFragment_1 = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

    // __typename_0!! throws NullPointerException if the game object had no __typename key.
    return UnfollowGameMutation.Game(
      __typename = __typename_0!!,
      gameModelFragment = _gameModelFragment_1
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnfollowGameMutation.Game
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name() call precedes this, so the fragment's fields go into the same JSON object as
    // __typename.
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}

object UnfollowGame : Adapter<UnfollowGameMutation.UnfollowGame> {
  private val RESPONSE_NAMES: List<String> = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.UnfollowGame {
    var _game_0: UnfollowGameMutation.Game? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the game object, which Game.fromJson needs for its rewind call.
        0 -> _game_0 = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UnfollowGameMutation.UnfollowGame(
      game = _game_0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnfollowGameMutation.UnfollowGame
  ) {
    writer.name("game")
    // Writing uses the same obj(true).nullable() chain as reading, and emits "game": null when
    // value.game is null.
    Game.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.game)
  }
}
}
