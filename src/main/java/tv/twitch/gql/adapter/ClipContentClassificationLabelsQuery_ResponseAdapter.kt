/*
 * Maps the JSON response of a clip content classification labels query to its Kotlin model and
 * back. Data reads an optional clip, and Clip reads an optional list of labels plus optional
 * policy properties. Both element adapters read __typename, then rewind so a fragment adapter can
 * read the same object again. This is why Clip wraps them with obj(true) to get a buffered reader.
 * On writing, each fragment's fields are appended into the same object after __typename.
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
import tv.twitch.gql.ClipContentClassificationLabelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter
object ClipContentClassificationLabelsQuery_ResponseAdapter {
object Clip : Adapter<ClipContentClassificationLabelsQuery.Clip> {
  private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels", "contentClassificationLabelPolicyProperties")

  /**
   * Both keys are optional, so a missing or null key leaves the field null.
   * contentClassificationLabels uses list().nullable(): the list as a whole may be null, but each
   * entry must be a label object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.Clip {
    var contentClassificationLabels: List<ClipContentClassificationLabelsQuery.ContentClassificationLabel>? = null
    var contentClassificationLabelPolicyProperties: ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each label object, and the rewind in
        // ContentClassificationLabel.fromJson relies on that buffer to return to the object's
        // start.
        0 -> contentClassificationLabels = ContentClassificationLabel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> contentClassificationLabelPolicyProperties = ContentClassificationLabelPolicyProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClipContentClassificationLabelsQuery.Clip(
      contentClassificationLabels = contentClassificationLabels,
      contentClassificationLabelPolicyProperties = contentClassificationLabelPolicyProperties
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClipContentClassificationLabelsQuery.Clip
  ) {
    writer.name("contentClassificationLabels")
    ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("contentClassificationLabelPolicyProperties")
    ContentClassificationLabelPolicyProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyProperties)
  }
}

object ContentClassificationLabel : Adapter<ClipContentClassificationLabelsQuery.ContentClassificationLabel> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads only __typename in a first pass and stops at the end of the listed names. It then
   * rewinds to the start of the object, and the label fragment adapter reads all of its own fields
   * from there. Example: for {"__typename":"X", ...} the result holds __typename X plus a fragment
   * built from the same object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.ContentClassificationLabel {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val contentClassificationLabelFragment: ContentClassificationLabelFragment = ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)
    // __typename is required; if it was absent, !! throws even though the fragment was already
    // read.
    return ClipContentClassificationLabelsQuery.ContentClassificationLabel(
      __typename = __typename!!,
      contentClassificationLabelFragment = contentClassificationLabelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.ContentClassificationLabel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into this same object, so the output holds __typename
    // followed by the fragment's fields, with no nesting.
    ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
  }
}

object ContentClassificationLabelPolicyProperties : Adapter<ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Uses the same two-pass read as ContentClassificationLabel: __typename first, then a rewind so
   * the policy properties fragment adapter reads the whole object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val contentClassificationLabelPolicyPropertiesFragment: ContentClassificationLabelPolicyPropertiesFragment = ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.fromJson(reader, customScalarAdapters)
    return ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties(
      __typename = __typename!!,
      contentClassificationLabelPolicyPropertiesFragment = contentClassificationLabelPolicyPropertiesFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Appends the policy properties fragment's fields into the object already holding __typename,
    // matching the shared-object read in fromJson.
    ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
  }
}

object Data : Adapter<ClipContentClassificationLabelsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("clip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.Data {
    var clip: ClipContentClassificationLabelsQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Clip itself never rewinds, so a plain unbuffered obj() is enough here; a null clip gives
        // Data with clip = null.
        0 -> clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClipContentClassificationLabelsQuery.Data(
      clip = clip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.Data) {
    writer.name("clip")
    // The enclosing obj() adapter writes the braces around clip's fields, and nullable() writes a
    // JSON null when clip is null.
    Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
}
