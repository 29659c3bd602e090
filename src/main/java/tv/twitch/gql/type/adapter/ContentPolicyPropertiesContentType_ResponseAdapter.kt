/*
 * Converts ContentPolicyPropertiesContentType to and from its JSON string, reading through
 * safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContentPolicyPropertiesContentType

object ContentPolicyPropertiesContentType_ResponseAdapter : Adapter<ContentPolicyPropertiesContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentPolicyPropertiesContentType {
    // A null from nextString fails at the !! with NullPointerException, so a field that may be
    // null needs this adapter wrapped, for example with nullable().
    val rawValue = reader.nextString()!!
    return ContentPolicyPropertiesContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentPolicyPropertiesContentType,
  ) {
    writer.value(value.rawValue)
  }
}
