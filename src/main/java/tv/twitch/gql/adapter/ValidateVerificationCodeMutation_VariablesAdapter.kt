/*
 * Serializes the single input variable of the verification-code validation mutation as a nested
 * JSON object under the key input. The object's fields are handed to the input-type adapter that
 * obj() wraps. Reading variables is unsupported, and fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ValidateVerificationCodeMutation
import tv.twitch.gql.type.adapter.ValidateVerificationCodeInput_InputAdapter

object ValidateVerificationCodeMutation_VariablesAdapter : Adapter<ValidateVerificationCodeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateVerificationCodeMutation) {
    writer.name("input")
    ValidateVerificationCodeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

