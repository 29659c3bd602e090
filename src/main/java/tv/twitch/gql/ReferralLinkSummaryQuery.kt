/*
 * Describes a GraphQL query for the current user's creator referral summary over a date range.
 * fromDate and toDate are serialized as the Time! variables $fromDate and $toDate, which the
 * document passes as startAt and endAt. The parsed Data holds a nullable user. Once a user is
 * present, the summary and its per-day list are non-null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ReferralLinkSummaryQuery_ResponseAdapter
import tv.twitch.gql.adapter.ReferralLinkSummaryQuery_VariablesAdapter
import tv.twitch.gql.selections.ReferralLinkSummaryQuerySelections

/**
 * Both dates are plain Strings here, so callers must format them as the server's Time scalar
 * expects.
 */
data class ReferralLinkSummaryQuery(
  val fromDate: String,
  val toDate: String,
) : Query<ReferralLinkSummaryQuery.Data> {
  override fun id(): String = "cf679299d77746c02648864023c91dc0b3092b5d220b8ae829e4055909f0b473"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ReferralLinkSummary"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ReferralLinkSummaryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ReferralLinkSummaryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      )
      .selections(ReferralLinkSummaryQuerySelections.__root)
      .build()

  /**
   * A null user means no summary is available. Below it, every field is required, and a missing
   * one would fail parsing.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val creatorReferralSummary: CreatorReferralSummary,
  )

  data class CreatorReferralSummary(
    val averageReferrals: Int,
    val totalReferrals: Int,
    val days: List<Day>,
  )

  /**
   * date is kept as the raw string the server returns. referralCountSum is that day's total.
   */
  data class Day(
    val date: String,
    val referralCountSum: Int,
  )

  companion object {
    /**
     * fromDate feeds startAt and toDate feeds endAt, so swapping the constructor arguments
     * reverses the range.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ReferralLinkSummary(\$fromDate: Time!, \$toDate: Time!) { user { creatorReferralSummary(startAt: \$fromDate, endAt: \$toDate) { averageReferrals totalReferrals days { date referralCountSum } } } }"
  }
}
