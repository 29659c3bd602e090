/*
 * Writes the variables of RegenerateVerificationCodeMutation as one input field, whose contents
 * RegenerateVerificationCodeInput_InputAdapter writes inside obj(). Parsing variables is not
 * supported, and fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegenerateVerificationCodeMutation
import tv.twitch.gql.type.adapter.RegenerateVerificationCodeInput_InputAdapter

object RegenerateVerificationCodeMutation_VariablesAdapter : Adapter<RegenerateVerificationCodeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegenerateVerificationCodeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegenerateVerificationCodeMutation) {
    writer.name("input")
    // obj() opens and closes the input object around the fields that the input adapter writes.
    RegenerateVerificationCodeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

