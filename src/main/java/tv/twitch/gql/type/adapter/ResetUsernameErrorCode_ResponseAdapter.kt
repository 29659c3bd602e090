/*
 * Maps ResetUsernameErrorCode to and from one JSON string. fromJson passes the text it reads to
 * safeValueOf, and toJson writes the value's rawValue, so both directions go through that same
 * string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ResetUsernameErrorCode

object ResetUsernameErrorCode_ResponseAdapter : Adapter<ResetUsernameErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetUsernameErrorCode {
    // If the reader returns null here, the !! throws NullPointerException before any enum lookup
    // happens.
    val rawValue = reader.nextString()!!
    return ResetUsernameErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResetUsernameErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
