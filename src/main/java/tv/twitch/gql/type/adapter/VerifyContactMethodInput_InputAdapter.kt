/*
 * Writes a VerifyContactMethodInput's one field, opaqueID, as a string into a JSON object that the
 * caller has already opened.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VerifyContactMethodInput

object VerifyContactMethodInput_InputAdapter : Adapter<VerifyContactMethodInput> {
  /**
   * The type is only sent, never read from a response, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyContactMethodInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerifyContactMethodInput,
  ) {
    // opaqueID is required and is written every time.
    writer.name("opaqueID")
    StringAdapter.toJson(writer, customScalarAdapters, value.opaqueID)
  }
}
