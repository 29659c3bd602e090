/*
 * Writes an UpdateUserPredictionSettingsInput as fields of a JSON object the caller has already
 * opened. Each field appears only when its Optional is Present, so an Absent one is left out of
 * the request rather than sent as null.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateUserPredictionSettingsInput

object UpdateUserPredictionSettingsInput_InputAdapter : Adapter<UpdateUserPredictionSettingsInput> {
  /**
   * Input types are only sent, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserPredictionSettingsInput,
  ) {
    if (value.hasAcceptedTOS is Optional.Present) {
      writer.name("hasAcceptedTOS")
      // The nullable adapter lets a Present null go out as JSON null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasAcceptedTOS)
    }
    if (value.isTemporaryChatBadgeEnabled is Optional.Present) {
      writer.name("isTemporaryChatBadgeEnabled")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isTemporaryChatBadgeEnabled)
    }
  }
}
