/*
 * Writes a ValidateVerificationCodeInput as three string fields into a JSON object the caller has
 * opened. None is Optional, so all three are written on every call.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ValidateVerificationCodeInput

object ValidateVerificationCodeInput_InputAdapter : Adapter<ValidateVerificationCodeInput> {
  /**
   * Input objects are only serialized into requests, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ValidateVerificationCodeInput,
  ) {
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}
