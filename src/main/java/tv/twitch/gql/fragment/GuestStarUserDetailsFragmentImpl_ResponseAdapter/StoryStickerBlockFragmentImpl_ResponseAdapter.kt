/*
 * Converts a story sticker block between JSON and the Kotlin fragment classes, with one nested
 * Adapter object for each JSON object. StoryStickerBlockFragment reads its two keys and passes
 * each nested object to Emote or Placement through obj().nullable(), so a JSON null becomes a
 * Kotlin null and the reverse. Placement reads __typename first, then rewinds the reader so that
 * StoryLayerPlacementFragment's adapter parses the same object again, and both results come from
 * one JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryStickerBlockFragmentImpl_ResponseAdapter {
  object StoryStickerBlockFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment> {
    /**
     * selectName returns the position of the matched name in this list, so this order decides
     * which branch of the when below handles each key: 0 is emote and 1 is placement.
     */
    val RESPONSE_NAMES: List<String> = listOf("emote", "placement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment {
      // Both start as null and stay null when their key never appears, which the nullable
      // constructor parameters accept.
      var _emote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote? = null
      var _placement: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emote = Emote.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unlike Emote, Placement is wrapped with obj(true); the buffered reader this requests
          // is what lets Placement.fromJson call rewind and read its object twice.
          1 -> _placement = Placement.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment(
        emote = _emote,
        placement = _placement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment
    ) {
      // Keys are always written in this fixed order, emote then placement, whatever order they
      // were read in; the object braces around them are not written here.
      writer.name("emote")
      Emote.obj().nullable().toJson(writer, customScalarAdapters, value.emote)
      writer.name("placement")
      Placement.obj(true).nullable().toJson(writer, customScalarAdapters, value.placement)
    }
  }

  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote> {
    val RESPONSE_NAMES: List<String> = listOf("id", "emoteCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote {
      var _id: String? = null
      var _emoteCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _emoteCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if id or emoteCode was missing from the JSON, the !! throws a
      // NullPointerException instead of building a partial Emote.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote(
        id = _id!!,
        emoteCode = _emoteCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("emoteCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.emoteCode)
    }
  }

  object Placement : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A placement without __typename fails here with an IllegalStateException carrying this
      // message, before any fragment parsing starts.
      check(___typename != null) { "__typename was not found" }

      // The loop above may have consumed the whole object, so the reader is reset to the start of
      // the object and the fragment adapter sees every field again.
      reader.rewind()
      val _storyLayerPlacementFragment = StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement(
        __typename = ___typename!!,
        storyLayerPlacementFragment = _storyLayerPlacementFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename,
      // matching how fromJson read both from one object.
      StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.toJson(writer, customScalarAdapters, value.storyLayerPlacementFragment)
    }
  }
}
