package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery

/**
 * tier is required, so a missing or null tier fails the read.
 */
object ChatIdentityQuery_ResponseAdapter_SubscriptionBenefit: Adapter<ChatIdentityQuery.SubscriptionBenefit> {
  internal val RESPONSE_NAMES: List<String> = listOf("tier")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionBenefit {
    var tier: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tier = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A NullPointerException is thrown when the response had no tier key.
    return ChatIdentityQuery.SubscriptionBenefit(
      tier = tier!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionBenefit) {
    writer.name("tier")
    StringAdapter.toJson(writer, customScalarAdapters, value.tier)
  }
}
