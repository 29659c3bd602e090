/*
 * Maps UpdateRTJHeartbeatStatus to and from a JSON string, using safeValueOf when reading and
 * rawValue when writing. The heartbeat input adapter in this package reuses toJson for its status
 * field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateRTJHeartbeatStatus

object UpdateRTJHeartbeatStatus_ResponseAdapter : Adapter<UpdateRTJHeartbeatStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateRTJHeartbeatStatus {
    // !! turns a null string into a NullPointerException before the lookup.
    val rawValue = reader.nextString()!!
    return UpdateRTJHeartbeatStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRTJHeartbeatStatus,
  ) {
    writer.value(value.rawValue)
  }
}
