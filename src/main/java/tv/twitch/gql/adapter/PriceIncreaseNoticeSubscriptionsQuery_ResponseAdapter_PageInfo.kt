package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads pagination flags; both booleans are required with no default.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_PageInfo :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null

    // Loop ends on the first result that is neither index 0 nor 1.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If either flag is absent the double-bang throws, so a partial pageInfo never yields an
    // object.
    return PriceIncreaseNoticeSubscriptionsQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.PageInfo
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
