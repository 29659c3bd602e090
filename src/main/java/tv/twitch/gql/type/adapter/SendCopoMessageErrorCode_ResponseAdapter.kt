/*
 * Converts SendCopoMessageErrorCode between the enum and a JSON string. It uses safeValueOf when
 * reading and rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SendCopoMessageErrorCode

object SendCopoMessageErrorCode_ResponseAdapter : Adapter<SendCopoMessageErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCopoMessageErrorCode {
    // The !! throws NullPointerException if nextString gives null, so this never returns null.
    val rawValue = reader.nextString()!!
    return SendCopoMessageErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCopoMessageErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
