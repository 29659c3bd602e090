package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateContentLabelsMutation

/**
 * Both top-level fields are nullable, so a missing or null key yields null rather than failing.
 */
object `UpdateContentLabelsMutation_ResponseAdapter$Data` : Adapter<UpdateContentLabelsMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "setContentClassificationLabels",
    "updateBroadcastSettings",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.Data {
    var setContentClassificationLabels: UpdateContentLabelsMutation.SetContentClassificationLabels? = null
    var updateBroadcastSettings: UpdateContentLabelsMutation.UpdateBroadcastSettings? = null

    // selectName returns the index into RESPONSE_NAMES, or -1 once the object has no more known
    // keys, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setContentClassificationLabels = `UpdateContentLabelsMutation_ResponseAdapter$SetContentClassificationLabels`.obj().nullable().fromJson(reader, customScalarAdapters)
        // The true flag makes obj buffer this object, so its adapter can rewind to read the
        // fragment.
        1 -> updateBroadcastSettings = `UpdateContentLabelsMutation_ResponseAdapter$UpdateBroadcastSettings`.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateContentLabelsMutation.Data(
      setContentClassificationLabels = setContentClassificationLabels,
      updateBroadcastSettings = updateBroadcastSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.Data,
  ) {
    writer.name("setContentClassificationLabels")
    `UpdateContentLabelsMutation_ResponseAdapter$SetContentClassificationLabels`.obj().nullable().toJson(writer, customScalarAdapters, value.setContentClassificationLabels)

    writer.name("updateBroadcastSettings")
    `UpdateContentLabelsMutation_ResponseAdapter$UpdateBroadcastSettings`.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.updateBroadcastSettings)
  }
}
