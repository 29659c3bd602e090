/*
 * Reads UpdateUserPredictionSettingsErrorCode from a JSON string token through safeValueOf and
 * writes it out as its rawValue string, with no wrapping object or field name.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateUserPredictionSettingsErrorCode

object UpdateUserPredictionSettingsErrorCode_ResponseAdapter : Adapter<UpdateUserPredictionSettingsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsErrorCode {
    // The !! means a null string ends parsing with a NullPointerException before safeValueOf is
    // called.
    val rawValue = reader.nextString()!!
    return UpdateUserPredictionSettingsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserPredictionSettingsErrorCode,
  ) {
    // The value is written as a bare string whose text comes from rawValue.
    writer.value(value.rawValue)
  }
}
