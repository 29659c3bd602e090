/*
 * Writes this connection-unlink input, whose only field, userID, is optional. The key is sent only
 * when the Optional is Present, so an Absent value yields an object with no fields. fromJson
 * always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UnlinkAmazonConnectionInput

object UnlinkAmazonConnectionInput_InputAdapter : Adapter<UnlinkAmazonConnectionInput> {
  /**
   * Always throws IllegalStateException; only toJson is usable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAmazonConnectionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnlinkAmazonConnectionInput,
  ) {
    // Absent skips both the name and the value, while Present(null) still writes "userID":null
    // because the nullable string adapter accepts null.
    if (value.userID is Optional.Present) {
      writer.name("userID")
      // present() adapts the nullable string adapter so it takes the Optional.Present wrapper and
      // writes what it holds.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userID)
    }
  }
}
