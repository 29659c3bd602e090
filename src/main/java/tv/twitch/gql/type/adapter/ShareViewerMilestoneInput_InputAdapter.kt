/*
 * Writes a ShareViewerMilestoneInput in a fixed key order, channelID, then messageBody if set,
 * then milestoneID, inside an object the caller has opened; reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ShareViewerMilestoneInput

object ShareViewerMilestoneInput_InputAdapter : Adapter<ShareViewerMilestoneInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareViewerMilestoneInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // The message body key is written only for Optional.Present, so an absent body is left out of
    // the request, while Present(null) sends an explicit null.
    if (value.messageBody is Optional.Present) {
      writer.name("messageBody")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.messageBody)
    }
    // milestoneID is written after the optional block regardless of the branch taken, so it is
    // always present in the output.
    writer.name("milestoneID")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneID)
  }
}
