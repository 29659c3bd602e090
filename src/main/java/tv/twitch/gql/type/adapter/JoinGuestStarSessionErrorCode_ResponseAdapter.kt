/*
 * Bridges JoinGuestStarSessionErrorCode and its JSON string form in an object that keeps no state:
 * fromJson hands the string to safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.JoinGuestStarSessionErrorCode

object JoinGuestStarSessionErrorCode_ResponseAdapter : Adapter<JoinGuestStarSessionErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionErrorCode {
    // Expects a string token at the reader's position; a null fails at !! with
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return JoinGuestStarSessionErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JoinGuestStarSessionErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
