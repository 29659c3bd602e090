/*
 * Converts a story layer placement between a JSON object and its data class. fromJson matches each
 * key to its slot in RESPONSE_NAMES and reads it with the matching scalar adapter until selectName
 * reports no further known key, then builds the object. toJson writes all seven keys in a fixed
 * order and writes null for relative sizes that are absent.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryLayerPlacementFragmentImpl_ResponseAdapter {
  object StoryLayerPlacementFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment> {
    /**
     * The position of each name in this list is the index the when in fromJson switches on.
     * Reordering the list without changing the branches would send values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "scale",
      "positionX",
      "positionY",
      "rotation",
      "zIndex",
      "relativeWidth",
      "relativeHeight",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment {
      var scale: Double? = null
      var positionX: Double? = null
      var positionY: Double? = null
      var rotation: Double? = null
      var zIndex: Int? = null
      var relativeWidth: Double? = null
      var relativeHeight: Double? = null
      // Keys may arrive in any order, and a key that appears twice overwrites the value read
      // earlier.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> scale = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> positionX = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> positionY = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> rotation = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> zIndex = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> relativeWidth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> relativeHeight = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The five required fields use !!, so a response missing any of them throws
      // NullPointerException here. For example, scale 1.0, positionX 0.5, positionY 0.5, rotation
      // 0.0 and zIndex 2 with no relative keys yields relativeWidth and relativeHeight both null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment(scale = scale!!, positionX =
          positionX!!, positionY = positionY!!, rotation = rotation!!, zIndex = zIndex!!,
          relativeWidth = relativeWidth, relativeHeight = relativeHeight)
    }

    /**
     * No beginObject or endObject is called here, so the caller must wrap these seven name-value
     * pairs in an object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment,
    ) {
      writer.name("scale")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.scale)
      writer.name("positionX")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.positionX)
      writer.name("positionY")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.positionY)
      writer.name("rotation")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.rotation)
      writer.name("zIndex")
      IntAdapter.toJson(writer, customScalarAdapters, value.zIndex)
      writer.name("relativeWidth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.relativeWidth)
      writer.name("relativeHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.relativeHeight)
    }
  }
}
