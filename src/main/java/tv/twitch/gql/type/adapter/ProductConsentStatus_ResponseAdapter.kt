/*
 * Reads a ProductConsentStatus from one JSON string token via safeValueOf, and writes it as
 * rawValue, keeping the same string form in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ProductConsentStatus

object ProductConsentStatus_ResponseAdapter : Adapter<ProductConsentStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentStatus {
    // The !! throws NullPointerException when the token gives null.
    val rawValue = reader.nextString()!!
    return ProductConsentStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductConsentStatus,
  ) {
    writer.value(value.rawValue)
  }
}
