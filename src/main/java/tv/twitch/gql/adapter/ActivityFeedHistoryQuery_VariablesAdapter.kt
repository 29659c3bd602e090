/*
 * Serializes the activity-feed history query's variables into a JSON object the caller has already
 * opened. Reading variables back from JSON is refused with an IllegalStateException.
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
import tv.twitch.gql.ActivityFeedHistoryQuery
import tv.twitch.gql.type.Cursor

object ActivityFeedHistoryQuery_VariablesAdapter : Adapter<ActivityFeedHistoryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // An absent after writes no key at all, while a present null writes "after": null. For
    // example, Optional.Present(null) gives that null entry, and Optional.Absent leaves only
    // channelId and first.
    if (value.after is Optional.Present) {
      writer.name("after")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}

