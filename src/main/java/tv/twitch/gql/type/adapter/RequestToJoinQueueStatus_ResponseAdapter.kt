/*
 * Converts RequestToJoinQueueStatus to and from JSON strings: fromJson resolves the read text with
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RequestToJoinQueueStatus

object RequestToJoinQueueStatus_ResponseAdapter : Adapter<RequestToJoinQueueStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestToJoinQueueStatus {
    // If the reader returns null, the !! throws NullPointerException instead of passing null on.
    val rawValue = reader.nextString()!!
    return RequestToJoinQueueStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestToJoinQueueStatus,
  ) {
    writer.value(value.rawValue)
  }
}
