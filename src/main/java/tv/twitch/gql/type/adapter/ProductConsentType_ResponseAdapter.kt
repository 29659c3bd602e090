/*
 * Maps ProductConsentType to and from its JSON string: fromJson passes the read text to
 * safeValueOf, and toJson emits the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ProductConsentType

object ProductConsentType_ResponseAdapter : Adapter<ProductConsentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductConsentType {
    // A null string from the reader fails here with NullPointerException because of the !!.
    val rawValue = reader.nextString()!!
    return ProductConsentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductConsentType,
  ) {
    writer.value(value.rawValue)
  }
}
