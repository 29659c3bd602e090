/*
 * Serializes the FollowedUpcomingStreamsQuery variables in a fixed order: userID, then first, then
 * after only when it was given. It writes names and values without opening an object, so the
 * caller must have one open; fromJson always throws because these variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowedUpcomingStreamsQuery
import tv.twitch.gql.type.Cursor

object FollowedUpcomingStreamsQuery_VariablesAdapter : Adapter<FollowedUpcomingStreamsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedUpcomingStreamsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedUpcomingStreamsQuery) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Optional.Absent leaves the after key out entirely, while Optional.Present(null) writes
    // "after": null through the nullable() wrapper.
    if (value.after is Optional.Present) {
      writer.name("after")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}

