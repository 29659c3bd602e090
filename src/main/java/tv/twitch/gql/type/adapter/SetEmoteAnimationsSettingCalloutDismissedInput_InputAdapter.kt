/*
 * Writes a SetEmoteAnimationsSettingCalloutDismissedInput as a single
 * isEmoteAnimationsSettingCalloutDismissed boolean inside an object the caller has already opened;
 * reading this type is rejected.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetEmoteAnimationsSettingCalloutDismissedInput

object SetEmoteAnimationsSettingCalloutDismissedInput_InputAdapter : Adapter<SetEmoteAnimationsSettingCalloutDismissedInput> {
  /**
   * Parsing an input type is not supported, so any call throws IllegalStateException instead of
   * returning a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetEmoteAnimationsSettingCalloutDismissedInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetEmoteAnimationsSettingCalloutDismissedInput,
  ) {
    // The key string must match the schema field name exactly, because the writer sends it as
    // written.
    writer.name("isEmoteAnimationsSettingCalloutDismissed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsSettingCalloutDismissed)
  }
}
