/*
 * Converts between JSON and the community creator home card fragment objects, in both directions.
 * The card adapter reads a required "type" string and five optional fields, and passes "asset" to
 * Asset and "error" to Error. Asset reads __typename once, then reads the same buffered object
 * again for each of the User and Game fragment types that matches. Enum-valued fields are
 * converted by the type adapters imported from tv.twitch.gql.type.adapter.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.RelationshipToChannel
import tv.twitch.gql.type.adapter.CreatorHomeErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.RelationshipToChannel_ResponseAdapter

object CommunityCreatorHomeCardFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the whole card. Only "type" is required, and every other field becomes null when
   * it is missing or null.
   */
  object CommunityCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment> {
    /**
     * The list index must equal the when-branch number in fromJson, so the two must be changed
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "asset", "similarity", "relationshipToChannel", "isLive", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment {
      var _type: String? = null
      var _asset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Asset? = null
      var _similarity: Double? = null
      var _relationshipToChannel: RelationshipToChannel? = null
      var _isLive: Boolean? = null
      var _error: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Asset rewinds the reader, so its object is buffered with obj(true). nullable() turns a
          // JSON null into a null asset.
          1 -> _asset = Asset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _similarity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Wrapping the enum adapter with nullable() lets an absent or null relationship stay
          // null instead of failing.
          3 -> _relationshipToChannel = RelationshipToChannel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _isLive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "type" is absent, !! throws NullPointerException. A card made of only {"type": ...} is
      // valid, with all other fields null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment(
        type = _type!!,
        asset = _asset,
        similarity = _similarity,
        relationshipToChannel = _relationshipToChannel,
        isLive = _isLive,
        error = _error
      )
    }

    /**
     * Writes every field, including the null ones, in the same order as RESPONSE_NAMES, inside the
     * object opened by the obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("asset")
      Asset.obj(true).nullable().toJson(writer, customScalarAdapters, value.asset)
      writer.name("similarity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.similarity)
      writer.name("relationshipToChannel")
      RelationshipToChannel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.relationshipToChannel)
      writer.name("isLive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLive)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Reads an asset whose fragments depend on its runtime type. Each matching fragment is read from
   * the same object after a rewind.
   */
  object Asset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Asset> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Asset {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An asset without __typename throws IllegalStateException, because the type tests below
      // need it.
      check(___typename != null) { "__typename was not found" }

      var _yourCommunityUserFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment? = null
      // For {"__typename":"User",...} the user fragment is read and the game fragment check below
      // fails. For "Game" the reverse happens. Any other typename leaves both fragments null.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _yourCommunityUserFragment = YourCommunityUserFragmentImpl_ResponseAdapter.YourCommunityUserFragment.fromJson(reader, customScalarAdapters)
      }

      var _yourCommunityGameFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityGameFragment? = null
      // This test is independent of the User one. It rewinds again before reading, so the game
      // fragment always starts from the beginning of the object, whatever was read before.
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _yourCommunityGameFragment = YourCommunityGameFragmentImpl_ResponseAdapter.YourCommunityGameFragment.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Asset(
        __typename = ___typename!!,
        yourCommunityUserFragment = _yourCommunityUserFragment,
        yourCommunityGameFragment = _yourCommunityGameFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Asset
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each present fragment writes its fields into the same object after __typename, so a round
      // trip rebuilds the flat JSON shape that fromJson read.
      if (value.yourCommunityUserFragment != null) {
        YourCommunityUserFragmentImpl_ResponseAdapter.YourCommunityUserFragment.toJson(writer, customScalarAdapters, value.yourCommunityUserFragment)
      }
      if (value.yourCommunityGameFragment != null) {
        YourCommunityGameFragmentImpl_ResponseAdapter.YourCommunityGameFragment.toJson(writer, customScalarAdapters, value.yourCommunityGameFragment)
      }
    }
  }

  /**
   * Reads the card's error, whose "code" is required.
   */
  object Error : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Error> {
    val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Error {
      var _code: CreatorHomeErrorCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is decoded through the enum's own response adapter. This line does not handle
          // how a string outside the enum is treated.
          0 -> _code = CreatorHomeErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "code" throws, so an error object must always carry a code.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Error(
        code = _code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityCreatorHomeCardFragment.Error
    ) {
      writer.name("code")
      CreatorHomeErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
