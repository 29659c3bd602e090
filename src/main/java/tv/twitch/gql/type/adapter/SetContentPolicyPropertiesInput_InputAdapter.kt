/*
 * Serializes a SetContentPolicyPropertiesInput into GraphQL variables JSON, one key per field, and
 * refuses to read one back. toJson emits only name/value pairs, so the caller must already have
 * opened the enclosing JSON object. Keys are written in alphabetical order. The three required
 * values are written unconditionally, and the two Optional ones only when present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SetContentPolicyPropertiesInput

public object SetContentPolicyPropertiesInput_InputAdapter : Adapter<SetContentPolicyPropertiesInput> {
  /**
   * Input objects are only sent, never decoded here, so this throws IllegalStateException through
   * error().
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetContentPolicyPropertiesInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContentPolicyPropertiesInput,
  ) {
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("contentType")
    ContentPolicyPropertiesContentType_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.contentType)
    // Optional.Absent leaves the key out entirely, while Present(null) writes an explicit null;
    // for example Present(true) yields "hasBrandedContent": true.
    if (value.hasBrandedContent is Optional.Present) {
      writer.name("hasBrandedContent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.hasBrandedContent)
    }
    if (value.ownerID is Optional.Present) {
      writer.name("ownerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ownerID)
    }
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
