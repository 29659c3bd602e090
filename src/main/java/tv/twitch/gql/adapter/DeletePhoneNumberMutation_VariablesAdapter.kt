/*
 * Writes the input variable of DeletePhoneNumberMutation; parsing is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeletePhoneNumberMutation
import tv.twitch.gql.type.adapter.UpdateUserInput_InputAdapter

object DeletePhoneNumberMutation_VariablesAdapter : Adapter<DeletePhoneNumberMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePhoneNumberMutation {
    // Every call throws IllegalStateException, so the adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePhoneNumberMutation) {
    writer.name("input")
    // The input is written through UpdateUserInput_InputAdapter, which obj() wraps so that it
    // appears as a nested object under the input name.
    UpdateUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

