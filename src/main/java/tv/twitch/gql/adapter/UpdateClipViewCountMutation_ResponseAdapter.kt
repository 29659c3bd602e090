/*
 * Parses and writes the clip view count update response as three nested levels, Data to
 * updateClipViewCount to clip, where Clip holds only the integer viewCount. At each level,
 * fromJson loops over the field names it knows and delegates nested objects to the next adapter.
 * That adapter is wrapped by obj() for the braces and nullable() for JSON null. toJson writes the
 * same keys back in the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateClipViewCountMutation

object UpdateClipViewCountMutation_ResponseAdapter {

  object Data : Adapter<UpdateClipViewCountMutation.Data> {

    private val RESPONSE_NAMES = listOf("updateClipViewCount")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateClipViewCountMutation.Data {
      var updateClipViewCount: UpdateClipViewCountMutation.UpdateClipViewCount? = null

      while (true) {
        // Only updateClipViewCount maps to 0; once no listed field remains, selectName returns -1
        // and the else branch ends the loop, so a missing key leaves the value null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateClipViewCount =
            UpdateClipViewCountMutation_ResponseAdapter.UpdateClipViewCount.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateClipViewCountMutation.Data(
        updateClipViewCount = updateClipViewCount
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipViewCountMutation.Data
    ) {
      writer.name("updateClipViewCount")
      // A null updateClipViewCount is still written, as the key followed by JSON null.
      UpdateClipViewCountMutation_ResponseAdapter.UpdateClipViewCount.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateClipViewCount)
    }
  }

  object UpdateClipViewCount : Adapter<UpdateClipViewCountMutation.UpdateClipViewCount> {

    private val RESPONSE_NAMES = listOf("clip")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateClipViewCountMutation.UpdateClipViewCount {
      var clip: UpdateClipViewCountMutation.Clip? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> clip =
            UpdateClipViewCountMutation_ResponseAdapter.Clip.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateClipViewCountMutation.UpdateClipViewCount(
        clip = clip
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipViewCountMutation.UpdateClipViewCount
    ) {
      writer.name("clip")
      UpdateClipViewCountMutation_ResponseAdapter.Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
    }
  }

  object Clip : Adapter<UpdateClipViewCountMutation.Clip> {

    private val RESPONSE_NAMES = listOf("viewCount")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateClipViewCountMutation.Clip {
      // Nullable only while reading, because the field may not have been seen yet when the loop
      // ends.
      var viewCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> viewCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // viewCount is required: a clip object without a viewCount key throws here instead of
      // returning a Clip.
      return UpdateClipViewCountMutation.Clip(
        viewCount = viewCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipViewCountMutation.Clip
    ) {
      writer.name("viewCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.viewCount)
    }
  }
}
