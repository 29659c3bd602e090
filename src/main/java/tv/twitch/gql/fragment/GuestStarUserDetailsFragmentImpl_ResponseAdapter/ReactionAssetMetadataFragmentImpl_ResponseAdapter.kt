/*
 * Converts reaction asset metadata between JSON and its model, made of an optional asset and a
 * required reaction type. ReactionAssetMetadataFragment reads asset and type by name, and asset
 * goes through the nested Asset adapter. Asset reads __typename, rewinds and passes the same
 * object to the reaction-asset fragment adapter. Writing emits asset and then type, with the
 * nested fragment's fields merged into the asset object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ReactionType
import tv.twitch.gql.type.adapter.ReactionType_ResponseAdapter

object ReactionAssetMetadataFragmentImpl_ResponseAdapter {
  /**
   * Generated from fragment contained under field asset
   */
  object Asset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.Asset> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.Asset {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding after the typename loop lets the fragment adapter read from the object's start.
      // This depends on the buffering set up by obj(true) in the parent adapter.
      reader.rewind()
      val reactionAssetFragment = ReactionAssetFragmentImpl_ResponseAdapter.ReactionAssetFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! throws a NullPointerException when the asset object lacks __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.Asset(
        __typename!!,
        reactionAssetFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.Asset) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ReactionAssetFragmentImpl_ResponseAdapter.ReactionAssetFragment.toJson(writer, customScalarAdapters, value.reactionAssetFragment)
    }
  }

  object ReactionAssetMetadataFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "asset",
      "type"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment {
      var asset: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.Asset? = null
      var type: ReactionType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the asset object so the rewinds inside Asset and its fragments can
          // work. nullable() turns a JSON null into a null asset instead of invoking Asset.
          0 -> asset = Asset.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> type = ReactionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // asset stays null when the field is absent or null, but type!! throws a
      // NullPointerException if no type field was read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment(
        asset,
        type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment) {
      writer.name("asset")
      // The same obj(true).nullable() wrapping used on read writes a JSON null for a null asset.
      // Otherwise it opens an object for the nested fields.
      Asset.obj(true).nullable().toJson(writer, customScalarAdapters, value.asset)
      writer.name("type")
      ReactionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
