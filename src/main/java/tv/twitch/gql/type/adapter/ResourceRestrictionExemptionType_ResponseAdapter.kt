/*
 * Reads and writes ResourceRestrictionExemptionType as a single JSON string. Incoming text is
 * resolved with safeValueOf, and outgoing values are written as their rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ResourceRestrictionExemptionType

object ResourceRestrictionExemptionType_ResponseAdapter : Adapter<ResourceRestrictionExemptionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceRestrictionExemptionType {
    // The string is read before the enum lookup. If nextString yields null, the !! throws
    // NullPointerException and no value is returned.
    val rawValue = reader.nextString()!!
    return ResourceRestrictionExemptionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceRestrictionExemptionType,
  ) {
    writer.value(value.rawValue)
  }
}
