package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CategoryQueryByIdQuery

/**
 * Root adapter for CategoryQueryByIdQuery holding the nullable "game" field.
 */
public object `CategoryQueryByIdQuery_ResponseAdapter$Data` : Adapter<CategoryQueryByIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryByIdQuery.Data {
    var _game: CategoryQueryByIdQuery.Game? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // _obj with true buffers the game object so the Game adapter can rewind and read it a
        // second time for its fragment.
        0 -> _game = Adapters._nullable(Adapters._obj(`CategoryQueryByIdQuery_ResponseAdapter$Game`,
            true)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CategoryQueryByIdQuery.Data(
      game = _game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryByIdQuery.Data) {
    writer.name("game")
    // The buffering flag is passed here too, keeping the write side matched to the read side.
    Adapters._nullable(Adapters._obj(`CategoryQueryByIdQuery_ResponseAdapter$Game`,
        true)).toJson(writer, customScalarAdapters, value.game)
  }
}
