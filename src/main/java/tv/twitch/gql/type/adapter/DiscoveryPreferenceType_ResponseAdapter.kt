/*
 * Reads DiscoveryPreferenceType from a single JSON string with safeValueOf and writes it back as
 * its rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DiscoveryPreferenceType

object DiscoveryPreferenceType_ResponseAdapter : Adapter<DiscoveryPreferenceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceType {
    // If the reader yields null, the !! throws NullPointerException before safeValueOf is called.
    val rawValue = reader.nextString()!!
    return DiscoveryPreferenceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscoveryPreferenceType,
  ) {
    writer.value(value.rawValue)
  }
}
