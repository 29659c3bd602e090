/*
 * Reads ModUserErrorCode from a JSON string with safeValueOf and writes it as rawValue.
 * customScalarAdapters is not used.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ModUserErrorCode

object ModUserErrorCode_ResponseAdapter : Adapter<ModUserErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModUserErrorCode {
    // !! turns a JSON null into a NullPointerException instead of a null result.
    val rawValue = reader.nextString()!!
    return ModUserErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModUserErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
