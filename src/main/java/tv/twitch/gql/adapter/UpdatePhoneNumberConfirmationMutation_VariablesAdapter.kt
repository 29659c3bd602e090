/*
 * Serializes UpdatePhoneNumberConfirmationMutation variables under a key named
 * updatePhoneNumberConfirmationInput rather than a plain "input", passing the value through the
 * matching input adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdatePhoneNumberConfirmationMutation
import tv.twitch.gql.type.adapter.UpdatePhoneNumberConfirmationInput_InputAdapter

object UpdatePhoneNumberConfirmationMutation_VariablesAdapter : Adapter<UpdatePhoneNumberConfirmationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberConfirmationMutation {
    // Decoding variables is unsupported, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePhoneNumberConfirmationMutation) {
    // GraphQL binds variables by name, so this key must stay identical to the variable name the
    // operation declares.
    writer.name("updatePhoneNumberConfirmationInput")
    UpdatePhoneNumberConfirmationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.updatePhoneNumberConfirmationInput)
  }
}

