package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateContentLabelsMutation

/**
 * Wraps the mutation payload, whose single error field is nullable; a null error is a valid
 * result.
 */
object `UpdateContentLabelsMutation_ResponseAdapter$SetContentClassificationLabels` : Adapter<UpdateContentLabelsMutation.SetContentClassificationLabels> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "error",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateContentLabelsMutation.SetContentClassificationLabels {
    var error: UpdateContentLabelsMutation.Error? = null

    // With only one known name, any other selectName result stops reading.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> error = `UpdateContentLabelsMutation_ResponseAdapter$Error`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Error stays null when the key is missing, so absence and explicit null look the same.
    return UpdateContentLabelsMutation.SetContentClassificationLabels(
      error = error
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.SetContentClassificationLabels,
  ) {
    writer.name("error")
    `UpdateContentLabelsMutation_ResponseAdapter$Error`.obj().nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
