/*
 * Reads and writes UpdateVideoStreamSettingsErrorCode as a bare JSON string, with no object around
 * it.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode

object UpdateVideoStreamSettingsErrorCode_ResponseAdapter : Adapter<UpdateVideoStreamSettingsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoStreamSettingsErrorCode {
    // A null from nextString fails the !! check; otherwise safeValueOf turns the raw text into the
    // enum.
    val rawValue = reader.nextString()!!
    return UpdateVideoStreamSettingsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoStreamSettingsErrorCode,
  ) {
    // Writing emits rawValue, the same text that reading takes in.
    writer.value(value.rawValue)
  }
}
