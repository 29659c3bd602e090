/*
 * Serializes the variables of WatchStreakMilestoneQuery, always writing channelId as a string and
 * then checkExperiment as a boolean. fromJson throws because these variables are never read back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WatchStreakMilestoneQuery

object WatchStreakMilestoneQuery_VariablesAdapter : Adapter<WatchStreakMilestoneQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchStreakMilestoneQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchStreakMilestoneQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("checkExperiment")
    // checkExperiment is a plain non-optional Boolean, so false is still written out rather than
    // omitted.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.checkExperiment)
  }
}

