package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads and writes the currentUser object, which holds only subscriptionBenefits; a missing or
 * null subscriptionBenefits yields a CurrentUser with that field null.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_CurrentUser :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("subscriptionBenefits")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.CurrentUser {
    var _subscriptionBenefits: PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits? = null
    while (true) {
      // selectName returns the index into RESPONSE_NAMES, so the name list order must match the
      // when branches; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _subscriptionBenefits =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_SubscriptionBenefits.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PriceIncreaseNoticeSubscriptionsQuery.CurrentUser(subscriptionBenefits = _subscriptionBenefits)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.CurrentUser
  ) {
    // The name is written before its value, so these two calls must stay paired and in this order.
    writer.name("subscriptionBenefits")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_SubscriptionBenefits.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefits)
  }
}
