/*
 * Reads and writes VendorName as a single JSON string; VendorConsentStatusInput_InputAdapter uses
 * it to write its name field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VendorName

object VendorName_ResponseAdapter : Adapter<VendorName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendorName {
    // A null string throws at the !!; other text goes to safeValueOf.
    val rawValue = reader.nextString()!!
    return VendorName.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VendorName,
  ) {
    writer.value(value.rawValue)
  }
}
