/*
 * Converts RegisterTwoFactorConfirmationErrorCode to and from JSON strings: fromJson resolves the
 * read text through safeValueOf, and toJson writes the value's rawValue so output reads back the
 * same way.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RegisterTwoFactorConfirmationErrorCode

object RegisterTwoFactorConfirmationErrorCode_ResponseAdapter : Adapter<RegisterTwoFactorConfirmationErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterTwoFactorConfirmationErrorCode {
    // A null token fails here with NullPointerException because of the !!.
    val rawValue = reader.nextString()!!
    return RegisterTwoFactorConfirmationErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterTwoFactorConfirmationErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
