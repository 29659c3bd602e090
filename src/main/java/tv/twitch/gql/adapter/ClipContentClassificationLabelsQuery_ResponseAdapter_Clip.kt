package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClipContentClassificationLabelsQuery

/**
 * Reads and writes a clip's content classification labels and their policy properties. Either
 * field stays null when the response omits it or sends null.
 */
object `ClipContentClassificationLabelsQuery_ResponseAdapter$Clip` : Adapter<ClipContentClassificationLabelsQuery.Clip> {
  /**
   * Order matters: selectName returns the index into this list, so index 0 and index 1 in the when
   * below depend on it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels", "contentClassificationLabelPolicyProperties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery.Clip {
    var contentClassificationLabels: List<ClipContentClassificationLabelsQuery.ContentClassificationLabel>? = null
    var contentClassificationLabelPolicyProperties: ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties? = null
    // selectName skips names not in the list. The loop ends once it returns -1 at the end of the
    // object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each label object so its own adapter can rewind and read it twice. A
        // null list and null elements are handled only at the list level.
        0 -> contentClassificationLabels = `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabel`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> contentClassificationLabelPolicyProperties = `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabelPolicyProperties`.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
    `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabel`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)

    writer.name("contentClassificationLabelPolicyProperties")
    `ClipContentClassificationLabelsQuery_ResponseAdapter$ContentClassificationLabelPolicyProperties`.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelPolicyProperties)
  }
}
