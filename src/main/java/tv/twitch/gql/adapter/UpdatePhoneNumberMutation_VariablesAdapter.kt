/*
 * Writes UpdatePhoneNumberMutation variables as one updatePhoneNumberInput entry, encoded by
 * UpdatePhoneNumberInput_InputAdapter; reading them back throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdatePhoneNumberMutation
import tv.twitch.gql.type.adapter.UpdatePhoneNumberInput_InputAdapter

object UpdatePhoneNumberMutation_VariablesAdapter : Adapter<UpdatePhoneNumberMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePhoneNumberMutation {
    // Every fromJson call raises IllegalStateException, as this adapter does not deserialize
    // variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePhoneNumberMutation) {
    // GraphQL binds variables by name, so this key has to equal the operation's variable name.
    writer.name("updatePhoneNumberInput")
    UpdatePhoneNumberInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.updatePhoneNumberInput)
  }
}

