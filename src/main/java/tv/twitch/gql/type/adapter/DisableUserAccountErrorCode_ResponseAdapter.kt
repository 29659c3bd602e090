/*
 * Adapter for DisableUserAccountErrorCode: one JSON string in, resolved by safeValueOf, and the
 * constant's rawValue out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DisableUserAccountErrorCode

object DisableUserAccountErrorCode_ResponseAdapter : Adapter<DisableUserAccountErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserAccountErrorCode {
    // nextString consumes one token, and !! rejects a null result with NullPointerException.
    val rawValue = reader.nextString()!!
    return DisableUserAccountErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DisableUserAccountErrorCode,
  ) {
    // Only the value is written here, not a field name.
    writer.value(value.rawValue)
  }
}
