/*
 * Converts DisableTwoFactorErrorCode between the enum and a JSON string: reading resolves the
 * string with safeValueOf, and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DisableTwoFactorErrorCode

object DisableTwoFactorErrorCode_ResponseAdapter : Adapter<DisableTwoFactorErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableTwoFactorErrorCode {
    // The !! turns a null from nextString into a NullPointerException.
    val rawValue = reader.nextString()!!
    return DisableTwoFactorErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DisableTwoFactorErrorCode,
  ) {
    // The bare value is written, so the field name is the caller's job.
    writer.value(value.rawValue)
  }
}
