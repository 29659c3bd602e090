/*
 * Reads and writes the GetContentLabelsForClipQuery response: Data holds a nullable clip, and Clip
 * holds a nullable list of labels. Each label's fields come from the shared
 * ContentClassificationLabelFragment adapter. Label parsing takes two passes: the label adapter
 * first picks out __typename, then rewinds the reader and hands the whole object to the fragment
 * adapter. For that rewind to work, each label is read through obj(true), which buffers the
 * element before parsing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetContentLabelsForClipQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
object GetContentLabelsForClipQuery_ResponseAdapter {
  object Data : Adapter<GetContentLabelsForClipQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("clip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentLabelsForClipQuery.Data {
      var _clip: GetContentLabelsForClipQuery.Clip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetContentLabelsForClipQuery.Data(
        clip = _clip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentLabelsForClipQuery.Data) {
      writer.name("clip")
      Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
    }
  }

  object Clip : Adapter<GetContentLabelsForClipQuery.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentLabelsForClipQuery.Clip {
      var _contentClassificationLabels: List<GetContentLabelsForClipQuery.ContentClassificationLabel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() sits inside nullable(), so the whole list may be null or absent, but every
          // element must be an object. obj(true) buffers each element so the rewind in
          // ContentClassificationLabel.fromJson can replay it.
          0 -> _contentClassificationLabels = ContentClassificationLabel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetContentLabelsForClipQuery.Clip(
        contentClassificationLabels = _contentClassificationLabels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentLabelsForClipQuery.Clip) {
      writer.name("contentClassificationLabels")
      ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)
    }
  }

  object ContentClassificationLabel : Adapter<GetContentLabelsForClipQuery.ContentClassificationLabel> {
    /**
     * Only __typename is read directly, and every other field of a label is left for the fragment
     * adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentLabelsForClipQuery.ContentClassificationLabel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the buffered label object, so the fragment adapter
      // sees all its fields, including those passed over above.
      reader.rewind()
      val _contentClassificationLabelFragment = ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: a label without it fails at !!, after the fragment has already
      // been parsed.
      return GetContentLabelsForClipQuery.ContentClassificationLabel(
        __typename = __typename!!,
        contentClassificationLabelFragment = _contentClassificationLabelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentLabelsForClipQuery.ContentClassificationLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own fields right after __typename with no separate name,
      // so both share one JSON object.
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }
}

