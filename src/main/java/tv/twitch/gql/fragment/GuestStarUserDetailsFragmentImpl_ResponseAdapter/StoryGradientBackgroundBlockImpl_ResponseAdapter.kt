/*
 * Reads and writes the StoryGradientBackgroundBlock model as one JSON object. It collects colors,
 * direction and assetURL in any key order and builds the model only once the object ends.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object StoryGradientBackgroundBlockImpl_ResponseAdapter {
  object StoryGradientBackgroundBlock : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryGradientBackgroundBlock> {
    val RESPONSE_NAMES: List<String> = listOf("colors", "direction", "assetURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryGradientBackgroundBlock {
      var _colors: List<String>? = null
      var _direction: Double? = null
      var _assetURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // colors may be null as a whole, but each element goes through the non-nullable
          // StringAdapter.
          0 -> _colors = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _direction = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // direction and assetURL are required: if either key is missing, !! throws
      // NullPointerException, while an absent colors simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryGradientBackgroundBlock(
        colors = _colors,
        direction = _direction!!,
        assetURL = _assetURL!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryGradientBackgroundBlock
    ) {
      // All three keys are always written, and a null colors list is written as JSON null.
      writer.name("colors")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.colors)
      writer.name("direction")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.direction)
      writer.name("assetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetURL)
    }
  }
}
