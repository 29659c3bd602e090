/*
 * Turns an UpdateVideoStreamSettingsInput into JSON fields for a GraphQL request variable, writing
 * into an object the caller has already opened. channelID is required and is written first. The
 * integer and boolean settings follow, each only when its Optional is Present, so unset settings
 * are left out of the request entirely.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateVideoStreamSettingsInput

object UpdateVideoStreamSettingsInput_InputAdapter : Adapter<UpdateVideoStreamSettingsInput> {
  /**
   * Input objects appear only in requests, so parsing one from a response throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoStreamSettingsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVideoStreamSettingsInput) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)

    // delaySeconds goes through NullableIntAdapter. Present(30) writes delaySeconds: 30,
    // Present(null) writes delaySeconds: null, and Absent writes no key at all.
    if (value.delaySeconds is Optional.Present) {
      writer.name("delaySeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.delaySeconds)
    }

    if (value.isLowLatency is Optional.Present) {
      writer.name("isLowLatency")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isLowLatency)
    }

    if (value.shouldArchiveVODs is Optional.Present) {
      writer.name("shouldArchiveVODs")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldArchiveVODs)
    }

    if (value.shouldShowDisconnectSlate is Optional.Present) {
      writer.name("shouldShowDisconnectSlate")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldShowDisconnectSlate)
    }
  }
}
