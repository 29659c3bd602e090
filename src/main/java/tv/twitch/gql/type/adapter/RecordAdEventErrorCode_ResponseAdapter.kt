/*
 * Handles RecordAdEventErrorCode as a bare JSON string, resolving read text with safeValueOf and
 * writing rawValue so both directions agree.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RecordAdEventErrorCode

object RecordAdEventErrorCode_ResponseAdapter : Adapter<RecordAdEventErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventErrorCode {
    // If nextString gives null, the !! throws NullPointerException here.
    val rawValue = reader.nextString()!!
    return RecordAdEventErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecordAdEventErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
