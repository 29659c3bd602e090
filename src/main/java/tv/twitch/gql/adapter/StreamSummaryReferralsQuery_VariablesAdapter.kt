/*
 * Writes the variables of StreamSummaryReferralsQuery as JSON fields: channelId as a string, start
 * and end through the adapter registered for the Time scalar, and first as an int. It writes only
 * names and values, so the caller must already have begun a JSON object on writer. fromJson always
 * throws IllegalStateException, so this adapter can only write.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.type.Time

object StreamSummaryReferralsQuery_VariablesAdapter : Adapter<StreamSummaryReferralsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("start")
    // Time is a custom scalar, so start and end use the adapter that customScalarAdapters holds
    // for Time.type, read as a String.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.start)
    writer.name("end")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.end)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
  }
}

