/*
 * Writes the query's variables as JSON: channelId is always written, and avatarSize only when it
 * was set. Reading the variables back is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.CombinedChatSessionQuery

object CombinedChatSessionQuery_VariablesAdapter : Adapter<CombinedChatSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery {
    // Variables only go out with a request, so any attempt to parse them fails at once with this
    // exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    // An Optional.Absent avatarSize writes no key at all, which differs from writing a null;
    // present() unwraps the Present value for IntAdapter.
    if (value.avatarSize is Optional.Present) {
      writer.name("avatarSize")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.avatarSize)
    }
  }
}

