/*
 * Reads ForbiddenReasonCode from a GraphQL enum string with safeValueOf and writes it back as its
 * rawValue, so both directions use the same text.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ForbiddenReasonCode

object ForbiddenReasonCode_ResponseAdapter : Adapter<ForbiddenReasonCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ForbiddenReasonCode {
    val rawValue = reader.nextString()!!
    return ForbiddenReasonCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ForbiddenReasonCode,
  ) {
    // Only a string value is written; the field name must already be set by the caller.
    writer.value(value.rawValue)
  }
}
