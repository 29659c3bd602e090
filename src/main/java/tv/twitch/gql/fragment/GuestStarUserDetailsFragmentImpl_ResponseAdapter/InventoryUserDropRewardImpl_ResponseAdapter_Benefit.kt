package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InventoryUserDropRewardImpl_ResponseAdapter_Benefit : Adapter<InventoryUserDropReward.Benefit> {
  /**
   * Each index in this list is matched by position in the when below, so a reordering must be
   * mirrored in both places.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "game",
    "imageAssetURL",
    "accountLinkURL"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InventoryUserDropReward.Benefit {
    var id: String? = null
    var name: String? = null
    var game: InventoryUserDropReward.Game? = null
    var imageAssetURL: String? = null
    var accountLinkURL: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // Wrapped in nullable so a JSON null for game yields null instead of failing; obj reads
        // the nested object with the Game adapter.
        2 -> game =
            InventoryUserDropRewardImpl_ResponseAdapter_Game.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> imageAssetURL = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> accountLinkURL = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field except game is required, so a missing one throws here through the !! check.
    return InventoryUserDropReward.Benefit(
      id = id!!,
      name = name!!,
      game = game,
      imageAssetURL = imageAssetURL!!,
      accountLinkURL = accountLinkURL!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InventoryUserDropReward.Benefit
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("game")
    // The writer uses the same nullable wrapper as the reader, so a null game is written as JSON
    // null.
    InventoryUserDropRewardImpl_ResponseAdapter_Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)

    writer.name("imageAssetURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageAssetURL)

    writer.name("accountLinkURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountLinkURL)
  }
}
