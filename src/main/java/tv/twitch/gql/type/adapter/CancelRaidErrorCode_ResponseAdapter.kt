/*
 * Converts CancelRaidErrorCode to and from its JSON string, looking read text up with safeValueOf
 * and emitting rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CancelRaidErrorCode

object CancelRaidErrorCode_ResponseAdapter : Adapter<CancelRaidErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelRaidErrorCode {
    // The !! makes a null from the reader throw.
    val rawValue = reader.nextString()!!
    return CancelRaidErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelRaidErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
