/*
 * Maps CancelGuestStarDropInErrorCode to and from one JSON string token, through safeValueOf on
 * input and rawValue on output.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CancelGuestStarDropInErrorCode

object CancelGuestStarDropInErrorCode_ResponseAdapter : Adapter<CancelGuestStarDropInErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelGuestStarDropInErrorCode {
    // Exactly one string is consumed, and a null from the reader fails at the !!.
    val rawValue = reader.nextString()!!
    return CancelGuestStarDropInErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelGuestStarDropInErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
