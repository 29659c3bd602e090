package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnfollowGameMutation

/**
 * Parses the unfollow mutation's data object. A null or missing unfollowGame gives Data with a
 * null field.
 */
object `UnfollowGameMutation_ResponseAdapter$Data` : Adapter<UnfollowGameMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("unfollowGame")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnfollowGameMutation.Data {
    var _unfollowGame_0: UnfollowGameMutation.UnfollowGame? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null is accepted here through nullable().
        0 -> _unfollowGame_0 = `UnfollowGameMutation_ResponseAdapter$UnfollowGame`.obj().nullable().fromJson(reader, customScalarAdapters)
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
    `UnfollowGameMutation_ResponseAdapter$UnfollowGame`.obj().nullable().toJson(writer,
        customScalarAdapters, value.unfollowGame)
  }
}
