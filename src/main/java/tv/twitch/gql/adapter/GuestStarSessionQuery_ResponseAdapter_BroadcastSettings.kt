package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Adapter for a channel's broadcast settings: a required title and an optional game.
 */
object `GuestStarSessionQuery_ResponseAdapter$BroadcastSettings` : Adapter<GuestStarSessionQuery.BroadcastSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.BroadcastSettings {
    var _title: String? = null
    var _game: GuestStarSessionQuery.Game? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets an explicit JSON null through as a null game; obj() handles the
        // surrounding braces.
        1 -> _game = `GuestStarSessionQuery_ResponseAdapter$Game`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only the title is forced non-null here; a missing or null game stays null.
    return GuestStarSessionQuery.BroadcastSettings(
      title = _title!!,
      game = _game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.BroadcastSettings) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("game")
    // The same nullable wrapper is used when writing, so a null game is written as JSON null, not
    // skipped.
    `GuestStarSessionQuery_ResponseAdapter$Game`.obj().nullable().toJson(writer, customScalarAdapters, value.game)
  }
}
