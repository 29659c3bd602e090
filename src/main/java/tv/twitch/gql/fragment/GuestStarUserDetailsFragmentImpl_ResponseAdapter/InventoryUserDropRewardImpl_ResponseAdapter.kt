/*
 * Converts a user's drop reward inventory entry, with its nested benefit and game, between JSON
 * and Kotlin classes. InventoryUserDropReward reads the top-level fields and hands the benefit
 * object to Benefit, which in turn hands an optional game object to Game. Each level collects
 * named fields into nullable locals and checks the required ones when it builds its result.
 * Writing follows the same nesting, with obj() opening and closing a JSON object around each
 * nested adapter. None of these adapters rewinds, so obj() is used unbuffered.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object InventoryUserDropRewardImpl_ResponseAdapter {
  object Benefit : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Benefit> {
    /**
     * selectName result 2 is "game", the only nested object of a benefit; the other four fields
     * are strings.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "game",
      "imageAssetURL",
      "accountLinkURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Benefit {
      var id: String? = null
      var name: String? = null
      var game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Game? = null
      var imageAssetURL: String? = null
      var accountLinkURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for JSON null before obj() opens an object, so a benefit with no
          // game yields game = null. Otherwise obj() runs Game.fromJson between the start and end
          // of that object.
          2 -> game =
              Game.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> imageAssetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> accountLinkURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, name, imageAssetURL and accountLinkURL must all be present; only game may be missing
      // or null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Benefit(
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
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Benefit
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("game")
      // Mirrors the read: a null game is written as JSON null, otherwise as a nested object
      // holding id and name.
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)

      writer.name("imageAssetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageAssetURL)

      writer.name("accountLinkURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.accountLinkURL)
    }
  }

  /**
   * Parses the game reference inside a benefit, which is just an id and a name, both required.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Game> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Game {
      var id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A game object that lacks id or name throws here, and the exception also fails the
      // enclosing Benefit and InventoryUserDropReward parses.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Game(
        id = id!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Game
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object InventoryUserDropReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isConnected",
      "lastAwardedAt",
      "totalCount",
      "benefit"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward {
      var isConnected: Boolean? = null
      var lastAwardedAt: String? = null
      var totalCount: Int? = null
      var benefit: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward.Benefit? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isConnected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // lastAwardedAt goes through the adapter registered for the Time scalar, requested as a
          // String adapter, so the registered adapter must produce strings for this field.
          1 -> lastAwardedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          2 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // benefit uses obj() without nullable(), so the field must be a JSON object; a JSON null
          // fails instead of producing null.
          3 -> benefit =
              Benefit.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required, and the !! turns a missing one into a NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward(
        isConnected = isConnected!!,
        lastAwardedAt = lastAwardedAt!!,
        totalCount = totalCount!!,
        benefit = benefit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward
    ) {
      writer.name("isConnected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isConnected)

      writer.name("lastAwardedAt")
      // Uses the same registered Time adapter as fromJson, so the timestamp is written in the form
      // it is read.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.lastAwardedAt)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

      writer.name("benefit")
      Benefit.obj().toJson(writer, customScalarAdapters, value.benefit)
    }
  }
}
