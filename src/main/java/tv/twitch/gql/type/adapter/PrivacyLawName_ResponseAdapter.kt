/*
 * Reads a PrivacyLawName from one JSON string by handing the text to safeValueOf, and writes it
 * back as its rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PrivacyLawName

object PrivacyLawName_ResponseAdapter : Adapter<PrivacyLawName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacyLawName {
    // The !! makes a null from nextString fail with NullPointerException rather than reach
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return PrivacyLawName.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrivacyLawName,
  ) {
    writer.value(value.rawValue)
  }
}
