package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.CommunityGiftCancelMutation
import tv.twitch.gql.type.Time

/**
 * Maps a gift object; giftDate and gifter may be null, but isGift must be present.
 */
object CommunityGiftCancelMutation_ResponseAdapter_Gift : Adapter<CommunityGiftCancelMutation.Gift>
    {
  /**
   * The order of this list sets the index that selectName returns, so it must match the when
   * branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("giftDate", "gifter", "isGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Gift {
    var giftDate: String? = null
    var gifter: CommunityGiftCancelMutation.Gifter? = null
    var isGift: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Time is a custom scalar kept as a String; its adapter must be registered in
        // customScalarAdapters, or the lookup fails.
        0 -> giftDate =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
            customScalarAdapters)
        1 -> gifter =
            CommunityGiftCancelMutation_ResponseAdapter_Gifter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CommunityGiftCancelMutation.Gift(
      giftDate = giftDate,
      gifter = gifter,
      isGift = isGift!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityGiftCancelMutation.Gift
  ) {
    // Fields are written in the same order as RESPONSE_NAMES, with null written for an absent date
    // or gifter.
    writer.name("giftDate")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
        customScalarAdapters, value.giftDate)
    writer.name("gifter")
    CommunityGiftCancelMutation_ResponseAdapter_Gifter.obj().nullable().toJson(writer,
        customScalarAdapters, value.gifter)
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}
