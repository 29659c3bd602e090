/*
 * Writes CancelDropInRequestMutation's variables as a single "input" object built by
 * CancelGuestStarActiveDropInInput_InputAdapter; reading variables always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CancelDropInRequestMutation
import tv.twitch.gql.type.adapter.CancelGuestStarActiveDropInInput_InputAdapter

object CancelDropInRequestMutation_VariablesAdapter : Adapter<CancelDropInRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDropInRequestMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelDropInRequestMutation) {
    // obj() wraps the input adapter so its fields are written inside a nested JSON object under
    // "input", not directly into the variables object.
    writer.name("input")
    CancelGuestStarActiveDropInInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

