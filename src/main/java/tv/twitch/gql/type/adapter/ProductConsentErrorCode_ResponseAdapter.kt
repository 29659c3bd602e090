/*
 * Converts ProductConsentErrorCode to and from JSON strings, reading through safeValueOf on the
 * raw text and writing the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ProductConsentErrorCode

object ProductConsentErrorCode_ResponseAdapter : Adapter<ProductConsentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentErrorCode {
    // nextString is expected to return text, and the !! throws NullPointerException when it
    // returns null.
    val rawValue = reader.nextString()!!
    return ProductConsentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductConsentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
