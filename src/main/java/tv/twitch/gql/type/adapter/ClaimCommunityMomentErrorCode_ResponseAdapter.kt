/*
 * Converts ClaimCommunityMomentErrorCode to and from a bare JSON string. Reading looks the text up
 * with safeValueOf, and writing emits the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClaimCommunityMomentErrorCode

object ClaimCommunityMomentErrorCode_ResponseAdapter : Adapter<ClaimCommunityMomentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityMomentErrorCode {
    // Exactly one token is consumed, and a null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return ClaimCommunityMomentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimCommunityMomentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
