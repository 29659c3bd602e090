/*
 * Serializes an UpdatePhoneNumberInput into request JSON and rejects deserialization. phoneNumber
 * and userID are always written, while context and flow are added only when their Optional is
 * Present, with Present(null) sent as null. The caller must already be inside an open JSON object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdatePhoneNumberInput

object UpdatePhoneNumberInput_InputAdapter : Adapter<UpdatePhoneNumberInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePhoneNumberInput {
    // Input types are write-only, so reading one throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberInput,
  ) {
    if (value.context is Optional.Present) {
      writer.name("context")
      UpdatePhoneNumberContext_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.context)
    }
    if (value.flow is Optional.Present) {
      writer.name("flow")
      UpdatePhoneNumberFlow_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.flow)
    }
    // Both required strings come after the optional keys, which keeps the keys in alphabetical
    // order. Neither may be null.
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
