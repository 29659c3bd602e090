/*
 * Maps CommunityPointsUnlockEmoteErrorCode between its enum form and the JSON string carrying it,
 * with safeValueOf for reads and rawValue for writes.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode

object CommunityPointsUnlockEmoteErrorCode_ResponseAdapter : Adapter<CommunityPointsUnlockEmoteErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsUnlockEmoteErrorCode {
    val rawValue = reader.nextString()!!
    return CommunityPointsUnlockEmoteErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsUnlockEmoteErrorCode,
  ) {
    // The value goes out as a bare string, so the caller must have written the field name first.
    writer.value(value.rawValue)
  }
}
