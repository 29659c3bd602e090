/*
 * Converts CookieVendorType to and from a JSON string, reading through safeValueOf and writing
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CookieVendorType

object CookieVendorType_ResponseAdapter : Adapter<CookieVendorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CookieVendorType {
    // If nextString returns null, the !! throws NullPointerException before any conversion, so
    // nullable fields must wrap this adapter.
    val rawValue = reader.nextString()!!
    return CookieVendorType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CookieVendorType,
  ) {
    writer.value(value.rawValue)
  }
}
