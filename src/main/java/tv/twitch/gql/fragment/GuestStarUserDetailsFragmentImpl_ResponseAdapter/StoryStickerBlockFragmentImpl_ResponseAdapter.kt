package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object StoryStickerBlockFragmentImpl_ResponseAdapter {
    object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote {
            var id: String? = null
            var emoteCode: String? = null

            while (true) {
                // selectName gives the index of a known key in RESPONSE_NAMES and skips keys it
                // does not know; any other result, including the end of the object, ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> emoteCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields must have appeared in the JSON; a missing id or emoteCode stays null and
            // the !! throws a NullPointerException rather than building a partial Emote.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote(
                id = id!!,
                emoteCode = emoteCode!!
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

        /**
         * The order here fixes the indexes matched in fromJson: 0 is id, 1 is emoteCode.
         */
        private val RESPONSE_NAMES: List<String> =
            listOf("id", "emoteCode")
    }

    object Placement : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename was consumed by the loop above; rewinding lets the placement
            // fragment adapter read the same object again from its start, so both see every field.
            reader.rewind()
            val storyLayerPlacementFragment = StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.fromJson(reader, customScalarAdapters)

            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement(
                __typename = __typename!!,
                storyLayerPlacementFragment = storyLayerPlacementFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call: the fragment's fields are written flat into the
            // same object as __typename, matching how fromJson reads them.
            StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.toJson(writer, customScalarAdapters, value.storyLayerPlacementFragment)
       }

        private val RESPONSE_NAMES: List<String> =
            listOf("__typename")
    }


    object StoryStickerBlockFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment {
            var emote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Emote? = null
            var placement: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.Placement? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Either key may be absent or JSON null; the field then stays null, which the
                    // nullable result type allows.
                    0 -> emote = Emote.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the placement object, which the rewind in
                    // Placement.fromJson depends on; Emote needs no buffering because it reads its
                    // fields only once.
                    1 -> placement = Placement.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment(
                emote = emote,
                placement = placement
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment
        ) {
            writer.name("emote")
            Emote.obj().nullable().toJson(writer, customScalarAdapters, value.emote)
            writer.name("placement")
            // The same obj(true) wrapping as in fromJson is used, so writing mirrors the merged
            // layout read back.
            Placement.obj(true).nullable().toJson(writer, customScalarAdapters, value.placement)
        }

        private val RESPONSE_NAMES: List<String> =
            listOf("emote", "placement")
    }
}
