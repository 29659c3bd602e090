/*
 * Writes an UpdateRTJHeartbeatInput as two required fields: channelID as a string, and status
 * through the UpdateRTJHeartbeatStatus adapter. fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateRTJHeartbeatInput

object UpdateRTJHeartbeatInput_InputAdapter : Adapter<UpdateRTJHeartbeatInput> {
  /**
   * Always throws IllegalStateException; only toJson is usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateRTJHeartbeatInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRTJHeartbeatInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // status is delegated to UpdateRTJHeartbeatStatus_ResponseAdapter, which writes the status's
    // rawValue as a JSON string, so the object holds two string values.
    writer.name("status")
    UpdateRTJHeartbeatStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
