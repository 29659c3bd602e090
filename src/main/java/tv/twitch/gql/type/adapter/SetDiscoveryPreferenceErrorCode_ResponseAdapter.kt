/*
 * Maps SetDiscoveryPreferenceErrorCode to and from a JSON string. It reads through safeValueOf and
 * writes the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetDiscoveryPreferenceErrorCode

object SetDiscoveryPreferenceErrorCode_ResponseAdapter : Adapter<SetDiscoveryPreferenceErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetDiscoveryPreferenceErrorCode {
    // A null from the reader fails at the !! with NullPointerException, before the enum lookup.
    val rawValue = reader.nextString()!!
    return SetDiscoveryPreferenceErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetDiscoveryPreferenceErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
