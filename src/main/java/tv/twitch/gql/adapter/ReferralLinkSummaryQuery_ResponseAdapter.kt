/*
 * Converts the referral link summary query result between JSON and ReferralLinkSummaryQuery.Data,
 * following user to creatorReferralSummary and then to a list of per-day entries. Data allows user
 * to be null, but User requires creatorReferralSummary. The summary requires its averages, totals
 * and days, so a missing required field throws when the object is built. Day reads its date
 * through whatever adapter the CustomScalarAdapters registry holds for the Time scalar, keeping it
 * as a String. Each adapter writes its fields back in RESPONSE_NAMES order, with nested objects
 * wrapped by obj().
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.ReferralLinkSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object ReferralLinkSummaryQuery_ResponseAdapter {
object CreatorReferralSummary : Adapter<ReferralLinkSummaryQuery.CreatorReferralSummary> {
  /**
   * Indexes 0, 1 and 2 in the when below map to these names in this order.
   */
  private val RESPONSE_NAMES = listOf("averageReferrals", "totalReferrals", "days")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReferralLinkSummaryQuery.CreatorReferralSummary {
    var _averageReferrals: Int? = null
    var _totalReferrals: Int? = null
    var _days: List<ReferralLinkSummaryQuery.Day>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _averageReferrals = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _totalReferrals = IntAdapter.fromJson(reader, customScalarAdapters)
        // days is read as a JSON array whose elements each go through Day inside obj(); an empty
        // array gives an empty list, and the list itself is not wrapped in nullable().
        2 -> _days =
            Day.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required; for example, a response with both counts but no days fails at
    // days!!.
    return ReferralLinkSummaryQuery.CreatorReferralSummary(
      averageReferrals = _averageReferrals!!,
      totalReferrals = _totalReferrals!!,
      days = _days!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralLinkSummaryQuery.CreatorReferralSummary
  ) {
    writer.name("averageReferrals")
    IntAdapter.toJson(writer, customScalarAdapters, value.averageReferrals)
    writer.name("totalReferrals")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalReferrals)
    writer.name("days")
    Day.obj().list().toJson(writer,
        customScalarAdapters, value.days)
  }
}

object Data : Adapter<ReferralLinkSummaryQuery.Data> {
  private val RESPONSE_NAMES = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferralLinkSummaryQuery.Data {
    var _user: ReferralLinkSummaryQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user =
            User.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ReferralLinkSummaryQuery.Data(
      user = _user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralLinkSummaryQuery.Data
  ) {
    writer.name("user")
    User.obj().nullable().toJson(writer,
        customScalarAdapters, value.user)
  }
}

object Day : Adapter<ReferralLinkSummaryQuery.Day> {
  private val RESPONSE_NAMES = listOf("date", "referralCountSum")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferralLinkSummaryQuery.Day {
    var _date: String? = null
    var _referralCountSum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Time scalar's adapter is looked up in the registry on each call, so the stored
        // string is whatever that adapter returns.
        0 -> _date = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
            customScalarAdapters)
        1 -> _referralCountSum = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ReferralLinkSummaryQuery.Day(
      date = _date!!,
      referralCountSum = _referralCountSum!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralLinkSummaryQuery.Day
  ) {
    writer.name("date")
    // Writing uses the same registry entry as reading, so the date goes out through the same
    // adapter it came in through.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters,
        value.date)
    writer.name("referralCountSum")
    IntAdapter.toJson(writer, customScalarAdapters, value.referralCountSum)
  }
}

object User : Adapter<ReferralLinkSummaryQuery.User> {
  private val RESPONSE_NAMES = listOf("creatorReferralSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferralLinkSummaryQuery.User {
    var _creatorReferralSummary: ReferralLinkSummaryQuery.CreatorReferralSummary? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // creatorReferralSummary is read without nullable(), unlike user above it, so its object
        // must be present.
        0 ->
            _creatorReferralSummary =
            CreatorReferralSummary.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing creatorReferralSummary makes the !! throw, which fails the enclosing User read.
    return ReferralLinkSummaryQuery.User(
      creatorReferralSummary = _creatorReferralSummary!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralLinkSummaryQuery.User
  ) {
    writer.name("creatorReferralSummary")
    CreatorReferralSummary.obj().toJson(writer,
        customScalarAdapters, value.creatorReferralSummary)
  }
}
}
