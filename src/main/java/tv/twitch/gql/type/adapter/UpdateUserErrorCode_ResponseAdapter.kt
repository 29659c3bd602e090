/*
 * Maps UpdateUserErrorCode between the enum and a JSON string, resolving read text with
 * safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateUserErrorCode

object UpdateUserErrorCode_ResponseAdapter : Adapter<UpdateUserErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserErrorCode {
    // One string token is consumed, and a null result makes !! throw a NullPointerException.
    val rawValue = reader.nextString()!!
    return UpdateUserErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
