/*
 * Writes one label update as contentClassificationLabelID and isEnabled.
 * SetContentClassificationLabelsInput_InputAdapter uses it, wrapped in obj(), as the element
 * adapter for its contentClassificationLabels list. It is input only.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetContentClassificationLabelToUpdateInput

object SetContentClassificationLabelToUpdateInput_InputAdapter : Adapter<SetContentClassificationLabelToUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetContentClassificationLabelToUpdateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentClassificationLabelToUpdateInput,
  ) {
    // There is no beginObject here; the obj() wrapper used by the caller opens and closes the
    // object around each element.
    writer.name("contentClassificationLabelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentClassificationLabelID)
    writer.name("isEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
  }
}
