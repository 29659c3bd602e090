/*
 * Converts the JSON object of a preview-thumbnail fragment to and from its model, which holds a
 * single required blurReason enum. Both directions hand the value to
 * BlurReasonType_ResponseAdapter. toJson writes no braces, so whatever calls it must open and
 * close the surrounding object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.adapter.BlurReasonType_ResponseAdapter

object PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter {
  object PreviewThumbnailPropertiesFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("blurReason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment {
      var _blurReason: tv.twitch.gql.type.BlurReasonType? = null

      // Each pass reads one key. An index of 0 stores blurReason; any other result from selectName
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _blurReason = BlurReasonType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object had no blurReason key, _blurReason is still null here and the !! throws, so
      // no model is built without one.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment(
        blurReason = _blurReason!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment,
    ) {
      writer.name("blurReason")
      BlurReasonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.blurReason)
    }
  }
}
