package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Adapter for a game, holding only its display name.
 */
object `GuestStarSessionQuery_ResponseAdapter$Game` : Adapter<GuestStarSessionQuery.Game> {
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Game {
    var _displayName: String? = null
    loop@ while (true) {
      // Parsing ends at the first unknown name or the object's end; a missing displayName then
      // throws at the !! below.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GuestStarSessionQuery.Game(
      displayName = _displayName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Game) {
    // Only displayName is written, matching the single field read in fromJson.
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
