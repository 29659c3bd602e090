/*
 * Writes a SetUserResidenceInput with countryCode and userID always written and zipCode only when
 * set. Reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SetUserResidenceInput

object SetUserResidenceInput_InputAdapter : Adapter<SetUserResidenceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserResidenceInput,
  ) {
    writer.name("countryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    // When zipCode is Optional.Absent, the key is not written at all; Optional.Present(null)
    // writes the key with a JSON null.
    if (value.zipCode is Optional.Present) {
      writer.name("zipCode")
      // present() unwraps the Optional, and NullableStringAdapter writes either the string or a
      // JSON null. For example, Present("12345") writes "zipCode":"12345".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
