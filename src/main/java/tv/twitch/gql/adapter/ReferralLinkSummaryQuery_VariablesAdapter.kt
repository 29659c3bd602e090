/*
 * Writes the two variables of ReferralLinkSummaryQuery, fromDate and then toDate, each through the
 * adapter that customScalarAdapters holds for the Time scalar, with the values kept as strings.
 * fromJson always throws, because variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ReferralLinkSummaryQuery
import tv.twitch.gql.type.Time

object ReferralLinkSummaryQuery_VariablesAdapter : Adapter<ReferralLinkSummaryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferralLinkSummaryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReferralLinkSummaryQuery) {
    writer.name("fromDate")
    // Both dates go through the same lookup, so the adapter registered for Time decides the JSON
    // form of both.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.fromDate)
    writer.name("toDate")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.toDate)
  }
}

