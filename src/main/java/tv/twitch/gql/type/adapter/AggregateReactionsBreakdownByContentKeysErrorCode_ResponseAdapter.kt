/*
 * Reads and writes AggregateReactionsBreakdownByContentKeysErrorCode as a bare JSON string. The
 * enum's rawValue is the text written out, and safeValueOf turns text read in back into a
 * constant.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AggregateReactionsBreakdownByContentKeysErrorCode

object AggregateReactionsBreakdownByContentKeysErrorCode_ResponseAdapter : Adapter<AggregateReactionsBreakdownByContentKeysErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregateReactionsBreakdownByContentKeysErrorCode {
    // Reading consumes exactly one string token, and a null from the reader makes the !! throw
    // rather than return an error code.
    val rawValue = reader.nextString()!!
    // Which constant an unrecognised string becomes is decided inside safeValueOf, not in this
    // adapter.
    return AggregateReactionsBreakdownByContentKeysErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AggregateReactionsBreakdownByContentKeysErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
