/*
 * Serializes an UpdatePhoneNumberConfirmationInput into request JSON and throws if asked to read
 * one. oneTimePassword, phoneNumber and userID are always written as non-null strings. context,
 * flow, retainedClients and shouldSyncPhoneNumber appear only when their Optional is Present. The
 * pairs are written into an object the caller has already opened.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationInput

object UpdatePhoneNumberConfirmationInput_InputAdapter :
    Adapter<UpdatePhoneNumberConfirmationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePhoneNumberConfirmationInput {
    // Parsing is unsupported for input types, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberConfirmationInput,
  ) {
    if (value.context is Optional.Present) {
      writer.name("context")
      // context and flow are written by the adapters of those names. A Present(null) becomes JSON
      // null, and Absent writes nothing.
      UpdatePhoneNumberContext_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.context)
    }
    if (value.flow is Optional.Present) {
      writer.name("flow")
      UpdatePhoneNumberFlow_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.flow)
    }
    writer.name("oneTimePassword")
    StringAdapter.toJson(writer, customScalarAdapters, value.oneTimePassword)
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    if (value.retainedClients is Optional.Present) {
      writer.name("retainedClients")
      // For retainedClients, a null list writes null; otherwise each non-null string is written in
      // list order.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.retainedClients)
    }
    if (value.shouldSyncPhoneNumber is Optional.Present) {
      writer.name("shouldSyncPhoneNumber")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.shouldSyncPhoneNumber)
    }
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
