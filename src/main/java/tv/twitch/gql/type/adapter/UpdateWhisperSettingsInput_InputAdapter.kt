/*
 * Writes an UpdateWhisperSettingsInput into a JSON object the caller has opened; reading one
 * always throws, since input types are only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateWhisperSettingsInput

object UpdateWhisperSettingsInput_InputAdapter : Adapter<UpdateWhisperSettingsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateWhisperSettingsInput,
  ) {
    // The one field is written only if Present: an Absent value writes no fields at all, while a
    // Present null is sent as JSON null by the nullable adapter.
    if (value.isBlockingWhispersFromStrangers is Optional.Present) {
      writer.name("isBlockingWhispersFromStrangers")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isBlockingWhispersFromStrangers)
    }
  }
}
