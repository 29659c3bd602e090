/*
 * Maps VoteInPollErrorCode between the enum and the string form used in GraphQL JSON.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VoteInPollErrorCode

object VoteInPollErrorCode_ResponseAdapter : Adapter<VoteInPollErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoteInPollErrorCode {
    // Only a non-null string passes the !!; safeValueOf then resolves it.
    val rawValue = reader.nextString()!!
    return VoteInPollErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoteInPollErrorCode,
  ) {
    // The write side emits rawValue as the JSON string.
    writer.value(value.rawValue)
  }
}
