/*
 * Writes the single input variable of RemoveUserFromGuestStarSlotMutation as an "input" JSON
 * object via RemoveUserFromGuestStarSlotInput_InputAdapter. Reading the variables back from JSON
 * is refused with IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveUserFromGuestStarSlotMutation
import tv.twitch.gql.type.adapter.RemoveUserFromGuestStarSlotInput_InputAdapter

object RemoveUserFromGuestStarSlotMutation_VariablesAdapter : Adapter<RemoveUserFromGuestStarSlotMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromGuestStarSlotMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are enclosed in a nested JSON object under
    // the input key.
    RemoveUserFromGuestStarSlotInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

