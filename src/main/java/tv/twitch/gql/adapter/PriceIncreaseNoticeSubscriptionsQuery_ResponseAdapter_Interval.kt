package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.SubscriptionIntervalUnit
import tv.twitch.gql.type.adapter.SubscriptionIntervalUnit_ResponseAdapter

/**
 * Reads a billing interval; both unit and duration are required.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Interval :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Interval> {
  private val RESPONSE_NAMES: List<String> = listOf("unit", "duration")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Interval {
    var _unit: SubscriptionIntervalUnit? = null
    var _duration: Int? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The unit is decoded by the enum adapter for SubscriptionIntervalUnit.
        0 -> _unit = SubscriptionIntervalUnit_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _duration = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Either field missing throws a NullPointerException; for example unit present but no duration
    // still fails.
    return PriceIncreaseNoticeSubscriptionsQuery.Interval(
        unit = _unit!!,
        duration = _duration!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Interval
  ) {
    writer.name("unit")
    SubscriptionIntervalUnit_ResponseAdapter.toJson(writer, customScalarAdapters, value.unit)
    writer.name("duration")
    IntAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}
