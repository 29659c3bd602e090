/*
 * Converts SetContentPolicyPropertiesErrorCode between the enum and a JSON string. It uses
 * safeValueOf on input and rawValue on output.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetContentPolicyPropertiesErrorCode

object SetContentPolicyPropertiesErrorCode_ResponseAdapter : Adapter<SetContentPolicyPropertiesErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetContentPolicyPropertiesErrorCode {
    // The !! throws NullPointerException if nextString yields null.
    val rawValue = reader.nextString()!!
    return SetContentPolicyPropertiesErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentPolicyPropertiesErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
