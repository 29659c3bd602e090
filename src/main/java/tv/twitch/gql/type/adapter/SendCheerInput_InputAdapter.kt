/*
 * Serializes a SendCheerInput into the fields of a GraphQL input object; decoding one is rejected
 * with IllegalStateException. bits, content, id and targetID are always written, and the five
 * other fields only when their Optional is Present. Keys are emitted alphabetically, so the
 * required targetID comes last, after the optional block.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SendCheerInput

object SendCheerInput_InputAdapter : Adapter<SendCheerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendCheerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SendCheerInput,
  ) {
    // bits goes through IntAdapter with no check, so 0 or a negative count is written as given;
    // 100 becomes "bits": 100.
    writer.name("bits")
    IntAdapter.toJson(writer, customScalarAdapters, value.bits)
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // imageID and roomID write JSON null for Present(null) and are omitted for Absent.
    if (value.imageID is Optional.Present) {
      writer.name("imageID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.imageID)
    }

    // The three Boolean flags follow the same rule: Present(true) writes true, Present(false)
    // writes false, and Absent writes no key.
    if (value.isAutoModEnabled is Optional.Present) {
      writer.name("isAutoModEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isAutoModEnabled)
    }

    if (value.pinCheer is Optional.Present) {
      writer.name("pinCheer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.pinCheer)
    }

    if (value.roomID is Optional.Present) {
      writer.name("roomID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.roomID)
    }

    if (value.shouldCheerAnyway is Optional.Present) {
      writer.name("shouldCheerAnyway")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldCheerAnyway)
    }

    // Written last and on every call. StringAdapter takes a non-null value, so targetID cannot be
    // sent as null.
    writer.name("targetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetID)
  }
}
