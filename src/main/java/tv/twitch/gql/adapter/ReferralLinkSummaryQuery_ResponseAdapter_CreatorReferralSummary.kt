package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReferralLinkSummaryQuery.CreatorReferralSummary
import tv.twitch.gql.ReferralLinkSummaryQuery.Day

/**
 * Reads and writes the referral summary; all three fields are required in the parsed result.
 */
object `ReferralLinkSummaryQuery_ResponseAdapter$CreatorReferralSummary` : Adapter<CreatorReferralSummary> {
  private val RESPONSE_NAMES = listOf("averageReferrals", "totalReferrals", "days")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatorReferralSummary {
    var _averageReferrals: Int? = null
    var _totalReferrals: Int? = null
    var _days: List<Day>? = null
    // Reads fields in any order until selectName reports no further known name.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A field sent twice keeps the last value read.
        0 -> _averageReferrals = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _totalReferrals = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _days =
            `ReferralLinkSummaryQuery_ResponseAdapter$Day`.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if any of the three fields never appeared in the response.
    return CreatorReferralSummary(
      averageReferrals = _averageReferrals!!,
      totalReferrals = _totalReferrals!!,
      days = _days!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatorReferralSummary
  ) {
    writer.name("averageReferrals")
    IntAdapter.toJson(writer, customScalarAdapters, value.averageReferrals)
    writer.name("totalReferrals")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalReferrals)
    writer.name("days")
    // Each element is written as a full object; an empty list writes an empty JSON array.
    `ReferralLinkSummaryQuery_ResponseAdapter$Day`.obj().list().toJson(writer,
        customScalarAdapters, value.days)
  }
}
