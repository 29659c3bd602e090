package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.CommunityGiftCancelMutation

/**
 * Root data adapter for the gift cancel mutation; it reads only the cancelSubscriptionGift field.
 */
object CommunityGiftCancelMutation_ResponseAdapter_Data : Adapter<CommunityGiftCancelMutation.Data>
    {
  private val RESPONSE_NAMES: List<String> = listOf("cancelSubscriptionGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Data {
    var cancelSubscriptionGift: CommunityGiftCancelMutation.CancelSubscriptionGift? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The field is nullable, so a missing or null result yields Data with
        // cancelSubscriptionGift = null instead of failing.
        0 -> cancelSubscriptionGift =
            CommunityGiftCancelMutation_ResponseAdapter_CancelSubscriptionGift.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CommunityGiftCancelMutation.Data(
      cancelSubscriptionGift = cancelSubscriptionGift
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityGiftCancelMutation.Data
  ) {
    writer.name("cancelSubscriptionGift")
    // toJson always writes the name, emitting null when there is no result, so output keeps the
    // same shape either way.
    CommunityGiftCancelMutation_ResponseAdapter_CancelSubscriptionGift.obj().nullable().toJson(writer, customScalarAdapters, value.cancelSubscriptionGift)
  }
}
