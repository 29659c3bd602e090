package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads the gift object; isGift is required, so an absent or null value fails the parse.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Gift :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Gift> {
  private val RESPONSE_NAMES: List<String> = listOf("isGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Gift {
    var _isGift: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The double-bang turns a missing isGift into a NullPointerException.
    return PriceIncreaseNoticeSubscriptionsQuery.Gift(
        isGift = _isGift!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Gift
  ) {
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}
