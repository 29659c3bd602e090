/*
 * Converts drop benefit edge JSON to and from DropBenefitEdgeFragment. The edge adapter reads
 * benefit and entitlementLimit and passes the benefit object to Benefit, which in turn passes its
 * optional game object to Game. Each fromJson gathers fields into nullable locals in whatever
 * order they arrive, then builds the value, where !! turns a missing required field into
 * NullPointerException. Each toJson writes the same names in list order and does not open or close
 * the object itself.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DropBenefitEdgeFragmentImpl_ResponseAdapter {
  object DropBenefitEdgeFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment> {
    /**
     * Indices 0 and 1 must match the when branches. "benefit" is 0, so selectName returning 0
     * hands the value to Benefit.
     */
    val RESPONSE_NAMES: List<String> = listOf("benefit", "entitlementLimit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment {
      var _benefit: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Benefit? = null
      var _entitlementLimit: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj() without nullable(), so the benefit must be a JSON object, and the edge
          // cannot be built without it.
          0 -> _benefit = Benefit.obj().fromJson(reader, customScalarAdapters)
          1 -> _entitlementLimit = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. JSON with a benefit object but no entitlementLimit throws
      // NullPointerException on _entitlementLimit!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment(
        benefit = _benefit!!,
        entitlementLimit = _entitlementLimit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment
    ) {
      // Writes the key, then obj() opens and closes the braces around Benefit's own fields.
      writer.name("benefit")
      Benefit.obj().toJson(writer, customScalarAdapters, value.benefit)
      writer.name("entitlementLimit")
      IntAdapter.toJson(writer, customScalarAdapters, value.entitlementLimit)
    }
  }

  object Benefit : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Benefit> {
    /**
     * Benefit has its own entitlementLimit key, separate from the edge's. The two are read into
     * different classes, and neither fills in the other.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "game", "imageAssetURL", "name", "entitlementLimit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Benefit {
      var _id: String? = null
      var _game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Game? = null
      var _imageAssetURL: String? = null
      var _name: String? = null
      var _entitlementLimit: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // game is the one optional field here. Absent or JSON null both leave _game null, and
          // toJson writes it back as null.
          1 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _imageAssetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _entitlementLimit = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Four of the five fields are required. For example, an object with id, imageAssetURL and
      // name but no entitlementLimit fails on _entitlementLimit!!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Benefit(
        id = _id!!,
        game = _game,
        imageAssetURL = _imageAssetURL!!,
        name = _name!!,
        entitlementLimit = _entitlementLimit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Benefit
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("imageAssetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageAssetURL)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("entitlementLimit")
      IntAdapter.toJson(writer, customScalarAdapters, value.entitlementLimit)
    }
  }

  /**
   * Game holds a single required name, so an empty object {} reaches _name!! with null and throws.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Game {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Game(
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.Game
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
