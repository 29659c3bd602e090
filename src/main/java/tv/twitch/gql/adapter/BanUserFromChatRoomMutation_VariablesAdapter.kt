/*
 * Serializes the input variable of BanUserFromChatRoomMutation as a nested object written by the
 * generated input adapter. This adapter works in one direction only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BanUserFromChatRoomMutation
import tv.twitch.gql.type.adapter.BanUserFromChatRoomInput_InputAdapter

object BanUserFromChatRoomMutation_VariablesAdapter : Adapter<BanUserFromChatRoomMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomMutation {
    // Reading mutation variables from JSON is not supported, and every call throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BanUserFromChatRoomMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are written inside their own object under
    // the name input.
    BanUserFromChatRoomInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

