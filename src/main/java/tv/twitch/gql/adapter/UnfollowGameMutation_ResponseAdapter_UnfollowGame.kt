package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnfollowGameMutation

object `UnfollowGameMutation_ResponseAdapter$UnfollowGame` : Adapter<UnfollowGameMutation.UnfollowGame> {
  private val RESPONSE_NAMES: List<String> = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.UnfollowGame {
    var _game_0: UnfollowGameMutation.Game? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the Game adapter can rewind and read it a second time
        // for the fragment.
        0 -> _game_0 = `UnfollowGameMutation_ResponseAdapter$Game`.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
    // Writing also goes through obj(true), so both directions use the same wrapper.
    `UnfollowGameMutation_ResponseAdapter$Game`.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.game)
  }
}
