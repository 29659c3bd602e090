package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads the subscriptionBenefits connection: an optional list of edges plus a required pageInfo.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_SubscriptionBenefits :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits> {
  private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits {
    var _edges: List<PriceIncreaseNoticeSubscriptionsQuery.Edge>? = null
    var _pageInfo: PriceIncreaseNoticeSubscriptionsQuery.PageInfo? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The whole list may be null, but each element is not wrapped in nullable, so a null
        // inside the list fails to parse.
        0 -> _edges =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _pageInfo =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_PageInfo.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A null edges is kept as null rather than turned into an empty list; a missing pageInfo
    // throws.
    return PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits(
        edges = _edges,
        pageInfo = _pageInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.SubscriptionBenefits
  ) {
    writer.name("edges")
    // Writes the list with the same nullable-list wrapping used for reading, so a null list
    // becomes JSON null.
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
