/*
 * Translates UpdateRTJHeartbeatErrorCode between the enum and its JSON string: one string token is
 * read and resolved with safeValueOf, and writing outputs rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateRTJHeartbeatErrorCode

object UpdateRTJHeartbeatErrorCode_ResponseAdapter : Adapter<UpdateRTJHeartbeatErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateRTJHeartbeatErrorCode {
    // A null result from nextString fails at !! before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return UpdateRTJHeartbeatErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRTJHeartbeatErrorCode,
  ) {
    // Only the string value is written; the caller supplies any field name.
    writer.value(value.rawValue)
  }
}
