/*
 * Reads UpdateBroadcastSettingsErrorCode from one JSON string token via safeValueOf and writes it
 * back as its rawValue string, without touching customScalarAdapters.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateBroadcastSettingsErrorCode

object UpdateBroadcastSettingsErrorCode_ResponseAdapter : Adapter<UpdateBroadcastSettingsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsErrorCode {
    // One token is consumed, so the reader ends just past this value, ready for the caller's next
    // read; !! stops a null.
    val rawValue = reader.nextString()!!
    return UpdateBroadcastSettingsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateBroadcastSettingsErrorCode,
  ) {
    // Emits a bare string value; writing the surrounding field name is the caller's job.
    writer.value(value.rawValue)
  }
}
