/*
 * Serializes an AlertViewerCustomizationSelectionInput into a caller-opened JSON object.
 * alertSetID, channelID and sourceAlertViewerCustomizationID are written on every call. The nested
 * image and sound objects are written only when their Optional is Present. fromJson always throws,
 * so the adapter handles the request direction only.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AlertViewerCustomizationSelectionInput

object AlertViewerCustomizationSelectionInput_InputAdapter :
    Adapter<AlertViewerCustomizationSelectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertViewerCustomizationSelectionInput = throw IllegalStateException(
      "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertViewerCustomizationSelectionInput,
  ) {
    writer.name("alertSetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.alertSetID)
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    if (value.image is Optional.Present) {
      writer.name("image")
      // obj() gives the image its own braces around the keys the image adapter writes, and
      // nullable() turns Present(null) into a JSON null. sound below follows the same pattern.
      AlertViewerChatNotificationImageInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.image)
    }
    if (value.sound is Optional.Present) {
      writer.name("sound")
      AlertViewerChatNotificationSoundInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sound)
    }
    // This key is written last, after the optional nested objects, so in the output it follows
    // sound whenever sound is present.
    writer.name("sourceAlertViewerCustomizationID")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.sourceAlertViewerCustomizationID)
  }
}
