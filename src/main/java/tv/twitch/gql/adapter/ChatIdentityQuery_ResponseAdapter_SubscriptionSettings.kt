package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery

/**
 * isBadgeModifierHidden uses the non-null BooleanAdapter, so JSON null or a missing key fails the
 * read.
 */
object ChatIdentityQuery_ResponseAdapter_SubscriptionSettings: Adapter<ChatIdentityQuery.SubscriptionSettings> {
  internal val RESPONSE_NAMES: List<String> = listOf("isBadgeModifierHidden")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SubscriptionSettings {
    var isBadgeModifierHidden: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isBadgeModifierHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A NullPointerException is thrown when the key was never read.
    return ChatIdentityQuery.SubscriptionSettings(
      isBadgeModifierHidden = isBadgeModifierHidden!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SubscriptionSettings) {
    writer.name("isBadgeModifierHidden")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBadgeModifierHidden)
  }
}
