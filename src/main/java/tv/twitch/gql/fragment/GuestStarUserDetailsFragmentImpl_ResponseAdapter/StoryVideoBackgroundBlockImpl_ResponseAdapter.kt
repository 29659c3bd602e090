/*
 * Parses and writes a story video background block whose only field, placement, is an optional
 * object. The outer adapter passes placement to the Placement adapter through a buffered, nullable
 * wrapper. Placement reads __typename, rewinds the reader and lets the StoryLayerPlacementFragment
 * adapter read the same object again. As a result, the typename and the fragment's fields share
 * one JSON object, both when reading and when writing.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryVideoBackgroundBlockImpl_ResponseAdapter {
  object Placement :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock.Placement> {
    /**
     * Example: for {"__typename":"T", ...} the loop sets __typename to "T" on index 0. The reader
     * is then rewound, and the whole object is passed to the fragment adapter. If __typename never
     * appears, the !! below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock.Placement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val storyLayerPlacementFragment =
          StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock.Placement(
        __typename = __typename!!,
        storyLayerPlacementFragment = storyLayerPlacementFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock.Placement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same open object, right after __typename, rather
      // than under a key of its own.
      StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.toJson(writer,
          customScalarAdapters, value.storyLayerPlacementFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object StoryVideoBackgroundBlock : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock {
      // Stays null when the key is missing or its value is JSON null, because no !! is applied to
      // it.
      var _placement: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock.Placement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument to obj asks for a buffered object reader, which the rewind inside
          // Placement.fromJson relies on. nullable() turns a JSON null into a Kotlin null.
          0 -> _placement = StoryVideoBackgroundBlockImpl_ResponseAdapter.Placement.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock(
        placement = _placement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryVideoBackgroundBlock
    ) {
      // The key is always written, with a JSON null when value.placement is null, because writing
      // goes through the same nullable adapter chain as reading.
      writer.name("placement")
      StoryVideoBackgroundBlockImpl_ResponseAdapter.Placement.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.placement)
    }

    private val RESPONSE_NAMES: List<String> = listOf("placement")
  }
}
