package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.type.Time

object CommunityPointsSettingsQuery_ResponseAdapterLimitedEarnings :
    Adapter<CommunityPointsSettingsQuery.LimitedEarnings> {
  /**
   * The indices in the when below follow this list's order, so adding or reordering names requires
   * matching changes there.
   */
  private val RESPONSE_NAMES: List<String> = listOf("isCheerAvailable", "cheerAvailableAt",
      "isSubscriptionGiftAvailable", "subscriptionGiftAvailableAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.LimitedEarnings {
    var isCheerAvailable: Boolean? = null
    var cheerAvailableAt: String? = null
    var isSubscriptionGiftAvailable: Boolean? = null
    var subscriptionGiftAvailableAt: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isCheerAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Time is a custom scalar mapped to String. Its adapter comes from customScalarAdapters at
        // runtime, and nullable() lets an explicit JSON null come through as null.
        1 -> cheerAvailableAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> isSubscriptionGiftAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> subscriptionGiftAvailableAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The two booleans are required and throw through !! when absent. The two timestamps may be
    // missing or null and stay null.
    return CommunityPointsSettingsQuery.LimitedEarnings(
      isCheerAvailable = isCheerAvailable!!,
      cheerAvailableAt = cheerAvailableAt,
      isSubscriptionGiftAvailable = isSubscriptionGiftAvailable!!,
      subscriptionGiftAvailableAt = subscriptionGiftAvailableAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.LimitedEarnings
  ) {
    writer.name("isCheerAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCheerAvailable)
    writer.name("cheerAvailableAt")
    // A null timestamp is written as an explicit null, not left out, so every key always appears
    // in the output.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.cheerAvailableAt)
    writer.name("isSubscriptionGiftAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.isSubscriptionGiftAvailable)
    writer.name("subscriptionGiftAvailableAt")
    // This uses the same runtime-resolved Time adapter as the read side, so the values round-trip
    // unchanged.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.subscriptionGiftAvailableAt)
  }
}
