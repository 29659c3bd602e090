/*
 * UnbanRequestStatus travels as a single JSON string: fromJson passes the read text to
 * safeValueOf, and toJson writes the value's rawValue without any surrounding object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnbanRequestStatus

object UnbanRequestStatus_ResponseAdapter : Adapter<UnbanRequestStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanRequestStatus {
    // The text is handed to safeValueOf exactly as read; only a null result is stopped earlier, by
    // !!.
    val rawValue = reader.nextString()!!
    return UnbanRequestStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnbanRequestStatus,
  ) {
    writer.value(value.rawValue)
  }
}
