/*
 * Writes an UnblockUserInput as a single required string field, targetUserID; parsing is not
 * supported and fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnblockUserInput

object UnblockUserInput_InputAdapter : Adapter<UnblockUserInput> {
  /**
   * Throws IllegalStateException on every call, so this adapter cannot be used to read response
   * data.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnblockUserInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnblockUserInput,
  ) {
    // Emits only the name/value pair; the caller opens and closes the surrounding JSON object.
    writer.name("targetUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserID)
  }
}
