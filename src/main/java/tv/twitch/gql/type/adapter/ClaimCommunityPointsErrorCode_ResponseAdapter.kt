/*
 * Maps ClaimCommunityPointsErrorCode to and from one JSON string token, using safeValueOf on the
 * way in and rawValue on the way out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClaimCommunityPointsErrorCode

object ClaimCommunityPointsErrorCode_ResponseAdapter : Adapter<ClaimCommunityPointsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsErrorCode {
    // A null from the reader fails at the !! rather than yielding an error code.
    val rawValue = reader.nextString()!!
    return ClaimCommunityPointsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimCommunityPointsErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
