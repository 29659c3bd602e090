package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ReferralLinkSummaryQuery.Day
import tv.twitch.gql.type.Time

/**
 * Reads and writes one day entry; date and referralCountSum are both required.
 */
object `ReferralLinkSummaryQuery_ResponseAdapter$Day` : Adapter<Day> {
  private val RESPONSE_NAMES = listOf("date", "referralCountSum")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Day {
    var _date: String? = null
    var _referralCountSum: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The date arrives as the Time custom scalar, read through whatever adapter is registered
        // for it and kept as a String.
        0 -> _date = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
            customScalarAdapters)
        1 -> _referralCountSum = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing date or count throws NullPointerException when the object is built.
    return Day(
      date = _date!!,
      referralCountSum = _referralCountSum!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Day
  ) {
    writer.name("date")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters,
        value.date)
    writer.name("referralCountSum")
    IntAdapter.toJson(writer, customScalarAdapters, value.referralCountSum)
  }
}
