/*
 * Encodes SetContentClassificationLabelsInput as a list of label updates, a contentID string and a
 * contentType enum written as its raw string. All three fields are required. Decoding throws
 * IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.SetContentClassificationLabelsInput

object SetContentClassificationLabelsInput_InputAdapter : Adapter<SetContentClassificationLabelsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetContentClassificationLabelsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentClassificationLabelsInput,
  ) {
    writer.name("contentClassificationLabels")
    // obj() wraps each element in its own JSON object, and list() builds the array. Neither the
    // elements nor the list are nullable, so two updates give [{...},{...}] and an empty list
    // gives [].
    SetContentClassificationLabelToUpdateInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.contentClassificationLabels)
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("contentType")
    // contentType is written through ContentClassificationLabelContentType_ResponseAdapter as its
    // raw string.
    ContentClassificationLabelContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
