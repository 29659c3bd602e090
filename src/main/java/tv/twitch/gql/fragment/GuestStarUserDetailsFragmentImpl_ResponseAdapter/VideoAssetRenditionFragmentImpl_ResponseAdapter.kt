/*
 * Converts VideoAssetRenditionFragment between JSON and its Kotlin data class. fromJson reads url,
 * width and height in whatever order they arrive. toJson writes them back in that fixed order.
 * Every field is nullable, so a missing key leaves its value null instead of failing.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoAssetRenditionFragmentImpl_ResponseAdapter {
  object VideoAssetRenditionFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment> {
    val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment {
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null

      // The loop ends when selectName gives an index outside 0..2. A repeated key keeps its last
      // value, and {"url":"a","width":640} gives height null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment(
        url = _url,
        width = _width,
        height = _height
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetRenditionFragment
    ) {
      // Writes name/value pairs only, with no beginObject, so the enclosing object must already be
      // open. A null field is written as JSON null.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }
}
