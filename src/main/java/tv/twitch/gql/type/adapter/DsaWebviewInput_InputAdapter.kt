/*
 * Writes a DsaWebviewInput as up to two nested objects, adInput and clientInput, and rejects
 * deserialization because the type only flows into requests.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.DsaWebviewInput

object DsaWebviewInput_InputAdapter : Adapter<DsaWebviewInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DsaWebviewInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DsaWebviewInput,
  ) {
    if (value.adInput is Optional.Present) {
      writer.name("adInput")
      // Read the adapter chain from the inside out: AdInput_InputAdapter writes the fields, obj()
      // adds the surrounding braces, nullable() allows a JSON null, and present() unwraps the
      // Optional checked just above.
      AdInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.adInput)
    }
    if (value.clientInput is Optional.Present) {
      writer.name("clientInput")
      ClientInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.clientInput)
    }
  }
}
