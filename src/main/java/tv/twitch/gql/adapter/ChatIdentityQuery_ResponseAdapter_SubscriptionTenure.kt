package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery

/**
 * months is required and read with IntAdapter, so a missing or null value fails the read.
 */
object ChatIdentityQuery_ResponseAdapter_SubscriptionTenure: Adapter<ChatIdentityQuery.SubscriptionTenure> {
  internal val RESPONSE_NAMES: List<String> = listOf("months")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionTenure {
    var months: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> months = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A NullPointerException is thrown when months was absent.
    return ChatIdentityQuery.SubscriptionTenure(
      months = months!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionTenure) {
    writer.name("months")
    IntAdapter.toJson(writer, customScalarAdapters, value.months)
  }
}
