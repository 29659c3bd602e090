/*
 * Converts the CategoryQueryByIdQuery response between JSON and its Kotlin model. Data reads the
 * optional top-level "game" field and passes that object to Game. Game reads __typename and then
 * lets the game-model fragment adapter read the same object a second time. Writing follows the
 * same path, and the fragment's fields are added to the object that Game has already opened.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CategoryQueryByIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
object CategoryQueryByIdQuery_ResponseAdapter {
public object Data : Adapter<CategoryQueryByIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryByIdQuery.Data {
    var _game: CategoryQueryByIdQuery.Game? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the game object before Game sees it, which is what lets Game.fromJson
        // call rewind. nullable() turns a JSON null into a null game without calling Game at all.
        0 -> _game = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CategoryQueryByIdQuery.Data(
      game = _game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryByIdQuery.Data) {
    writer.name("game")
    Game.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
  }
}

public object Game : Adapter<CategoryQueryByIdQuery.Game> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryByIdQuery.Game {
    var _typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment adapter reads the same object again from the start
    reader.rewind()
    val _fragments = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)
    // __typename!! throws if the object had no __typename, so that field is required. The fragment
    // result is passed on without any such check.
    return CategoryQueryByIdQuery.Game(
      __typename = _typename!!,
      gameModelFragment = _fragments
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryByIdQuery.Game) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so whatever the fragment adapter writes lands in the
    // same object, after __typename.
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}
}
