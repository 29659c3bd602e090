/*
 * Turns a UserPersonalInfoInput into GraphQL variable JSON for Apollo, and refuses to read one
 * back. Each of the eight string fields is an Optional that is checked alone. Absent fields are
 * left out of the output, while Present(null) writes an explicit null. Fields go out in
 * alphabetical order. toJson never calls beginObject or endObject, so the caller must open and
 * close the enclosing object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object UserPersonalInfoInput_InputAdapter : Adapter<tv.twitch.gql.type.UserPersonalInfoInput> {
  /**
   * Input objects are only ever sent as variables, so decoding one always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.type.UserPersonalInfoInput = throw IllegalStateException("Input type used in output position")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: tv.twitch.gql.type.UserPersonalInfoInput,
  ) {
    // For example, city = Optional.Absent writes nothing, but city = Optional.Present(null) writes
    // "city": null, which tells the server to clear the field rather than leave it alone.
    if (value.city is Optional.Present) {
      writer.name("city")
      // present() unwraps the Present value and passes it to NullableStringAdapter, which writes
      // either the string or a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.country)
    }
    if (value.extendedAddress is Optional.Present) {
      writer.name("extendedAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.extendedAddress)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.postalCode)
    }
    if (value.stateProvince is Optional.Present) {
      writer.name("stateProvince")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.stateProvince)
    }
    if (value.streetAddress is Optional.Present) {
      writer.name("streetAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.streetAddress)
    }
  }
}
