/*
 * Converts UpdatePhoneNumberErrorCode to and from a single JSON string, using safeValueOf for the
 * read side and rawValue for the write side.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdatePhoneNumberErrorCode

object UpdatePhoneNumberErrorCode_ResponseAdapter : Adapter<UpdatePhoneNumberErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberErrorCode {
    // One string token is consumed, and !! rejects a null result.
    val rawValue = reader.nextString()!!
    return UpdatePhoneNumberErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePhoneNumberErrorCode,
  ) {
    // No object or name is written, only the string value.
    writer.value(value.rawValue)
  }
}
