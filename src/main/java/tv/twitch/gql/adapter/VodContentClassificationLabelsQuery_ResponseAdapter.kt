/*
 * Turns the JSON for a video's content classification labels and their policy properties into
 * Kotlin models and back. Data reads the optional video object, and Video reads a nullable list of
 * labels and a nullable policy-properties object. Each label or policy object first records
 * __typename, then rewinds the reader so a shared fragment adapter can parse that same object
 * again in full. Because of that rewind, Video wraps both element adapters in obj(true), which
 * buffers each object, while Data's unbuffered Video wrapper suffices since Video reads each key
 * once. When writing, each element emits __typename and then lets its fragment adapter add fields
 * to the same object.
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
import tv.twitch.gql.VodContentClassificationLabelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter
/**
 * Response model adapters
 */
public object VodContentClassificationLabelsQuery_ResponseAdapter {
  public object ContentClassificationLabel :
      Adapter<VodContentClassificationLabelsQuery.ContentClassificationLabel> {
    /**
     * Only __typename is read here. Every other key of the label object is left for the fragment
     * adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodContentClassificationLabelsQuery.ContentClassificationLabel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the current object so the fragment adapter sees all its
      // keys, including __typename. This works only on a buffered reader, which the obj(true)
      // wrapper in Video supplies.
      reader.rewind()
      val contentClassificationLabelFragment =
          ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)
      // __typename is required: a label object without it makes the !! throw, even though the
      // fragment has already been parsed.
      return VodContentClassificationLabelsQuery.ContentClassificationLabel(
        __typename = __typename!!,
        contentClassificationLabelFragment = contentClassificationLabelFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodContentClassificationLabelsQuery.ContentClassificationLabel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same JSON object right after __typename. The label
      // and its fragment therefore form one flat object, not a nested one.
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer,
          customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }

  public object ContentClassificationLabelPolicyProperties :
      Adapter<VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as for labels. The policy-properties object is read twice, once
      // for __typename and once in full by the fragment adapter, so it must arrive through a
      // buffered obj(true) wrapper.
      reader.rewind()
      val contentClassificationLabelPolicyPropertiesFragment =
          ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.fromJson(reader, customScalarAdapters)
      return VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties(
        __typename = __typename!!,
        contentClassificationLabelPolicyPropertiesFragment =
            contentClassificationLabelPolicyPropertiesFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.toJson(writer,
          customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
    }
  }

  public object Data : Adapter<VodContentClassificationLabelsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodContentClassificationLabelsQuery.Data {
      var video: VodContentClassificationLabelsQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An unbuffered obj() is enough here because Video never rewinds. A JSON null video
          // yields Data with a null video rather than failing.
          0 -> video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VodContentClassificationLabelsQuery.Data(
        video = video
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodContentClassificationLabelsQuery.Data,
    ) {
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  public object Video : Adapter<VodContentClassificationLabelsQuery.Video> {
    /**
     * Index 0 maps to the label list and 1 to the policy properties in the when below. Reordering
     * this list without changing the branches would swap the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels",
        "contentClassificationLabelPolicyProperties")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodContentClassificationLabelsQuery.Video {
      var contentClassificationLabels:
          List<VodContentClassificationLabelsQuery.ContentClassificationLabel>? = null
      var contentClassificationLabelPolicyProperties:
          VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the adapter chain from the inside out. Each element is a buffered object so
          // ContentClassificationLabel can rewind, list() reads a JSON array of them, and
          // nullable() accepts a null array. For example, [] gives an empty list and null gives
          // null.
          0 -> contentClassificationLabels =
              ContentClassificationLabel.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> contentClassificationLabelPolicyProperties =
              ContentClassificationLabelPolicyProperties.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Either field stays null when its key is missing or null in the JSON. Unlike the label
      // adapters, there is no !! here.
      return VodContentClassificationLabelsQuery.Video(
        contentClassificationLabels = contentClassificationLabels,
        contentClassificationLabelPolicyProperties = contentClassificationLabelPolicyProperties
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodContentClassificationLabelsQuery.Video,
    ) {
      writer.name("contentClassificationLabels")
      // The writing chain mirrors the reading chain, so the JSON written here has the same shape
      // that fromJson reads back.
      ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.contentClassificationLabels)
      writer.name("contentClassificationLabelPolicyProperties")
      ContentClassificationLabelPolicyProperties.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.contentClassificationLabelPolicyProperties)
    }
  }
}
