package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClipContentClassificationLabelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.`ContentClassificationLabelFragmentImpl_ResponseAdapter$ContentClassificationLabelFragment`

/**
 * Label adapter that reads __typename and then rereads the same object as the label fragment.
 */
object `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabel` : Adapter<ClipContentClassificationLabelsQuery.ContentClassificationLabel> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.ContentClassificationLabel {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind returns to the start of the buffered object so the fragment adapter sees every field,
    // including ones the loop skipped. This needs the caller to wrap this adapter with obj(true).
    reader.rewind()
    val contentClassificationLabelFragment: ContentClassificationLabelFragment = `ContentClassificationLabelFragmentImpl_ResponseAdapter$ContentClassificationLabelFragment`.fromJson(reader, customScalarAdapters)
    return ClipContentClassificationLabelsQuery.ContentClassificationLabel(
      __typename = __typename!!,
      contentClassificationLabelFragment = contentClassificationLabelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery.ContentClassificationLabel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written into the same object after __typename, with no nested name.
    `ContentClassificationLabelFragmentImpl_ResponseAdapter$ContentClassificationLabelFragment`.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
  }
}
