/*
 * Writes BlockUserInput as GraphQL input. The Optional reason and sourceContext come first when
 * set, followed by the required targetUserID. fromJson throws because this type is never parsed.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.BlockUserInput

object BlockUserInput_InputAdapter : Adapter<BlockUserInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BlockUserInput,
  ) {
    // Absent omits the key, while Present(null) writes "reason": null.
    if (value.reason is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reason)
    }
    if (value.sourceContext is Optional.Present) {
      writer.name("sourceContext")
      // nullable() lets a Present(null) context be written as JSON null. Otherwise the enum goes
      // out as its rawValue through BlockContext_ResponseAdapter.
      BlockContext_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sourceContext)
    }
    // This key is written unconditionally, so even with both optional fields absent the object
    // holds this one key.
    writer.name("targetUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserID)
  }
}
