/*
 * Converts UpdateUserProductConsentErrorCode values between the enum and the plain JSON string the
 * server sends, in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateUserProductConsentErrorCode

object UpdateUserProductConsentErrorCode_ResponseAdapter : Adapter<UpdateUserProductConsentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserProductConsentErrorCode {
    // Reads the value as a string; if the reader hands back null, the !! throws before safeValueOf
    // looks up the enum.
    val rawValue = reader.nextString()!!
    return UpdateUserProductConsentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserProductConsentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
