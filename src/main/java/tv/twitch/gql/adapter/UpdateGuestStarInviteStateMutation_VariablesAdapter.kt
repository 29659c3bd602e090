/*
 * Writes UpdateGuestStarInviteStateMutation variables as a single "input" entry encoded by
 * UpdateGuestStarInviteStateInput_InputAdapter; decoding variables throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateGuestStarInviteStateMutation
import tv.twitch.gql.type.adapter.UpdateGuestStarInviteStateInput_InputAdapter

object UpdateGuestStarInviteStateMutation_VariablesAdapter : Adapter<UpdateGuestStarInviteStateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestStarInviteStateMutation {
    // This adapter only encodes, so any call here raises IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestStarInviteStateMutation) {
    // Only the key and its nested object are written; opening and closing the outer variables
    // object is left to the caller.
    writer.name("input")
    UpdateGuestStarInviteStateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

