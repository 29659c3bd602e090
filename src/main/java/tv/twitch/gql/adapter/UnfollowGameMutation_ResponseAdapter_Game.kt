package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UnfollowGameMutation
import tv.twitch.gql.fragment.`GameModelFragmentImpl_ResponseAdapter$GameModelFragment`

/**
 * Reads a game that combines its own __typename with the fields of GameModelFragment, both taken
 * from one JSON object.
 */
object `UnfollowGameMutation_ResponseAdapter$Game` : Adapter<UnfollowGameMutation.Game> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.Game {
    var __typename_0: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    // This only works because the reader was made rewindable by the obj(true) call in the parent
    // adapter; a plain reader cannot go back.
    val _gameModelFragment_1 = `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.fromJson(reader, customScalarAdapters)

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
    // The fragment writes its fields into the same object right after __typename, not as a nested
    // value.
    `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}
