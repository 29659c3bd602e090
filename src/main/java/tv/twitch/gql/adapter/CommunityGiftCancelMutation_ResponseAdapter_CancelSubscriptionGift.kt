package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.CommunityGiftCancelMutation

/**
 * Adapter for the cancelSubscriptionGift result, which holds only an optional gift.
 */
object CommunityGiftCancelMutation_ResponseAdapter_CancelSubscriptionGift :
    Adapter<CommunityGiftCancelMutation.CancelSubscriptionGift> {
  private val RESPONSE_NAMES: List<String> = listOf("gift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.CancelSubscriptionGift {
    var gift: CommunityGiftCancelMutation.Gift? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing gift is allowed and gives gift = null; obj() is used without buffering
        // since Gift does not rewind.
        0 -> gift =
            CommunityGiftCancelMutation_ResponseAdapter_Gift.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CommunityGiftCancelMutation.CancelSubscriptionGift(
      gift = gift
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityGiftCancelMutation.CancelSubscriptionGift
  ) {
    writer.name("gift")
    // A null gift is written as an explicit JSON null under the "gift" name.
    CommunityGiftCancelMutation_ResponseAdapter_Gift.obj().nullable().toJson(writer,
        customScalarAdapters, value.gift)
  }
}
