/*
 * Writes the two string variables of the chat-room unban mutation, channelID and then
 * bannedUserLogin, as named entries into a JSON object the caller has already opened; reading them
 * back is rejected.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UnbanUserFromChatRoomMutation

object UnbanUserFromChatRoomMutation_VariablesAdapter : Adapter<UnbanUserFromChatRoomMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserFromChatRoomMutation {
    // Variables only travel to the server, so any attempt to parse them throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnbanUserFromChatRoomMutation) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("bannedUserLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.bannedUserLogin)
  }
}

