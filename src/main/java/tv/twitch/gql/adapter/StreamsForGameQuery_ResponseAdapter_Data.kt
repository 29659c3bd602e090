package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamsForGameQuery

/**
 * @see StreamsForGameQuery.Data
 */
object `StreamsForGameQuery_ResponseAdapter$Data` : Adapter<StreamsForGameQuery.Data> {
  private val RESPONSE_NAMES = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Data {
    var game: StreamsForGameQuery.Game? = null
    while (true) {
      // selectName returns the index of the next field name in RESPONSE_NAMES, or -1 once the
      // object ends or the name is unknown, which ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> game = Adapters._nullable(Adapters._obj(
            `StreamsForGameQuery_ResponseAdapter$Game`)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If "game" never appears, game stays null and Data is still built with a null game.
    return StreamsForGameQuery.Data(
      game = game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamsForGameQuery.Data) {
    // The key is always written, so a null game serialises as an explicit JSON null.
    writer.name("game")
    Adapters._nullable(
      Adapters._obj(`StreamsForGameQuery_ResponseAdapter$Game`)
    ).toJson(writer, customScalarAdapters, value.game)
  }
}
