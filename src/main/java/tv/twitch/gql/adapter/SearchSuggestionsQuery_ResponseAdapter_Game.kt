package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchSuggestionsQuery.Game
import tv.twitch.gql.fragment.`GameModelFragmentImpl_ResponseAdapter$GameModelFragment`

/**
 * Category game data: "__typename" plus every field of the game model fragment, read from one
 * object.
 */
object `SearchSuggestionsQuery_ResponseAdapter$Game` : Adapter<Game> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
    var __typename: String? = null

    // Unknown names end this loop; the fragment pass picks up the fields this adapter ignores.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again.
    reader.rewind()
    // Runs after the rewind, so the fragment sees the whole object regardless of key order.
    val gameModelFragment = `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.fromJson(reader, customScalarAdapters)
    return Game(
      __typename = __typename!!,
      gameModelFragment = gameModelFragment
    )
  }

  /**
   * Fragment fields follow "__typename" inside the same object; the caller opens and closes it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}
