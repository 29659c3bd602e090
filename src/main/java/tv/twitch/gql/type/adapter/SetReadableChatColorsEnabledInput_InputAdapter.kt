/*
 * Writes a SetReadableChatColorsEnabledInput as one isReadableChatColorsEnabled boolean within an
 * object the caller has opened; reading the type is refused.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetReadableChatColorsEnabledInput

object SetReadableChatColorsEnabledInput_InputAdapter : Adapter<SetReadableChatColorsEnabledInput> {
  /**
   * Input types appear only in requests, so reaching this path means the adapter was used for
   * output, and it throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetReadableChatColorsEnabledInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetReadableChatColorsEnabledInput,
  ) {
    writer.name("isReadableChatColorsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isReadableChatColorsEnabled)
  }
}
