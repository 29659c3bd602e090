/*
 * Writes SetDiscoveryPreferenceInput, whose two fields are both optional. If both are Absent, no
 * keys are written at all. Decoding throws IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SetDiscoveryPreferenceInput

object SetDiscoveryPreferenceInput_InputAdapter : Adapter<SetDiscoveryPreferenceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetDiscoveryPreferenceInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetDiscoveryPreferenceInput,
  ) {
    if (value.blockedTypes is Optional.Present) {
      writer.name("blockedTypes")
      // present() unwraps the Optional, and list() writes an array of enum raw strings. The chain
      // has no nullable(), so neither the list nor its elements can be null here.
      DiscoveryPreferenceType_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.blockedTypes)
    }
    if (value.isPreviewBlurEnabled is Optional.Present) {
      writer.name("isPreviewBlurEnabled")
      // This is written only when Present, as a non-null boolean; Absent leaves the key out.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPreviewBlurEnabled)
    }
  }
}
