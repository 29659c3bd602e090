package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClipContentClassificationLabelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.fragment.`ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter$ContentClassificationLabelPolicyPropertiesFragment`

/**
 * Adapter for the policy properties object. Like the label adapter, it reads __typename and then
 * decodes the whole object again as a fragment.
 */
object `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabelPolicyProperties` : Adapter<ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Goes back to the first field so the fragment adapter can read the fields this loop skipped.
    // This only works because Clip wraps this adapter in obj(true), which buffers the object.
    reader.rewind()
    val contentClassificationLabelPolicyPropertiesFragment: ContentClassificationLabelPolicyPropertiesFragment = `ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter$ContentClassificationLabelPolicyPropertiesFragment`.fromJson(reader, customScalarAdapters)
    return ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties(
      __typename = __typename!!,
      contentClassificationLabelPolicyPropertiesFragment = contentClassificationLabelPolicyPropertiesFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields inline into the current object, so this call comes after the
    // name/value pair for __typename.
    `ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter$ContentClassificationLabelPolicyPropertiesFragment`.toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyPropertiesFragment)
  }
}
