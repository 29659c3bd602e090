/*
 * Reads a RegisterTwoFactorErrorCode from one JSON string via safeValueOf, and writes it back as
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RegisterTwoFactorErrorCode

object RegisterTwoFactorErrorCode_ResponseAdapter : Adapter<RegisterTwoFactorErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterTwoFactorErrorCode {
    // The !! throws NullPointerException when the reader gives null, so null never reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return RegisterTwoFactorErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterTwoFactorErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
