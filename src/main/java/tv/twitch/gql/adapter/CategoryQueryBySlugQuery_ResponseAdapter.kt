/*
 * Converts the category-by-slug query's JSON response to its Kotlin model and back. Data reads the
 * optional game entry through Game, wrapped with obj(true) so that the game object is buffered.
 * Game first picks out __typename, then rewinds that buffer so the game-model fragment adapter can
 * read the same fields into its own model.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CategoryQueryBySlugQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
object CategoryQueryBySlugQuery_ResponseAdapter {
  object Data : Adapter<CategoryQueryBySlugQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("game")

    /**
     * Loops until selectName gives no index in RESPONSE_NAMES; if game never appears, _game stays
     * null and Data is built with game = null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryBySlugQuery.Data {
      var _game: CategoryQueryBySlugQuery.Game? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the game object, which Game.fromJson needs because it calls rewind;
          // nullable() turns a JSON null into a null game.
          0 -> _game = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CategoryQueryBySlugQuery.Data(
        game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryBySlugQuery.Data) {
      writer.name("game")
      Game.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Game : Adapter<CategoryQueryBySlugQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQueryBySlugQuery.Game {
      var __typename: String? = null
      // Only __typename is taken here; the fragment's fields are read after the rewind below, from
      // the start of the same object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads its fields from the same object, so start it over.
      reader.rewind()
      val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException if the object had no __typename, because Game
      // requires it.
      return CategoryQueryBySlugQuery.Game(
        __typename = __typename!!,
        gameModelFragment = gameModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryQueryBySlugQuery.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields after __typename, into the same object that obj
      // opened around this call.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }
}
