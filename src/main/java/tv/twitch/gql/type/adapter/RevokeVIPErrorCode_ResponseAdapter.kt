/*
 * Converts RevokeVIPErrorCode between Kotlin and a JSON string. It uses safeValueOf on input and
 * rawValue on output.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RevokeVIPErrorCode

object RevokeVIPErrorCode_ResponseAdapter : Adapter<RevokeVIPErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVIPErrorCode {
    // The !! throws NullPointerException when the reader yields null, so a null code is never
    // returned.
    val rawValue = reader.nextString()!!
    return RevokeVIPErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RevokeVIPErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
