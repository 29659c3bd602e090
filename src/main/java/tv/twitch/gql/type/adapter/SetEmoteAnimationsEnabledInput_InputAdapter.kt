/*
 * Writes a SetEmoteAnimationsEnabledInput into request JSON as one boolean field,
 * isEmoteAnimationsEnabled; the adapter works only in the write direction, because reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetEmoteAnimationsEnabledInput

object SetEmoteAnimationsEnabledInput_InputAdapter : Adapter<SetEmoteAnimationsEnabledInput> {
  /**
   * Input objects are only sent and never parsed back, so any call here fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetEmoteAnimationsEnabledInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetEmoteAnimationsEnabledInput,
  ) {
    // There is no beginObject here, so the caller must already have opened the enclosing JSON
    // object; the name must be written before its value.
    writer.name("isEmoteAnimationsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsEnabled)
  }
}
