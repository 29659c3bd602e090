/*
 * Maps the response of CommunityGiftCancelMutation to and from its Kotlin model. Data holds
 * cancelSubscriptionGift, which holds gift, which holds gifter. Each level is read by its own
 * adapter through obj().nullable(), so a JSON null at any level becomes a Kotlin null. No adapter
 * here rewinds, so the nesting is read in one pass without buffering. Gift reads giftDate, a
 * GraphQL Time value, through the adapter registered for Time in customScalarAdapters as a String.
 * Only isGift and displayName are required, and the other fields may be null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityGiftCancelMutation
import tv.twitch.gql.type.Time

object CommunityGiftCancelMutation_ResponseAdapter {
object CancelSubscriptionGift :
    Adapter<CommunityGiftCancelMutation.CancelSubscriptionGift> {
  private val RESPONSE_NAMES: List<String> = listOf("gift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.CancelSubscriptionGift {
    // Stays null if the response has no gift field or gives it as JSON null.
    var gift: CommunityGiftCancelMutation.Gift? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() suffices because the Gift adapter reads its fields in one pass and never
        // rewinds.
        0 -> gift =
            Gift.obj().nullable().fromJson(reader,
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
    // nullable() writes JSON null when value.gift is null, so the gift name is always written.
    writer.name("gift")
    Gift.obj().nullable().toJson(writer,
        customScalarAdapters, value.gift)
  }
}

object Data : Adapter<CommunityGiftCancelMutation.Data>
    {
  private val RESPONSE_NAMES: List<String> = listOf("cancelSubscriptionGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Data {
    var cancelSubscriptionGift: CommunityGiftCancelMutation.CancelSubscriptionGift? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The result is null when cancelSubscriptionGift is absent or null.
        0 -> cancelSubscriptionGift =
            CancelSubscriptionGift.obj().nullable().fromJson(reader,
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
    CancelSubscriptionGift.obj().nullable().toJson(writer, customScalarAdapters, value.cancelSubscriptionGift)
  }
}

object Gift : Adapter<CommunityGiftCancelMutation.Gift>
    {
  /**
   * selectName returns positions in this list, so 0 is giftDate, 1 is gifter and 2 is isGift.
   * Reordering the list means renumbering the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("giftDate", "gifter", "isGift")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Gift {
    var giftDate: String? = null
    var gifter: CommunityGiftCancelMutation.Gifter? = null
    var isGift: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Time is a custom scalar. Its adapter comes from customScalarAdapters, and nullable()
        // turns a JSON null into a null giftDate.
        0 -> giftDate =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
            customScalarAdapters)
        1 -> gifter =
            Gifter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // isGift is read without nullable(), so the field must hold a boolean.
        2 -> isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // isGift!! throws a NullPointerException when the response has no isGift field, whereas
    // giftDate and gifter may stay null.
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
    // All three names are written on every call, and a null giftDate or gifter is written as JSON
    // null.
    writer.name("giftDate")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
        customScalarAdapters, value.giftDate)
    writer.name("gifter")
    Gifter.obj().nullable().toJson(writer,
        customScalarAdapters, value.gifter)
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}

object Gifter : Adapter<CommunityGiftCancelMutation.Gifter>
    {
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityGiftCancelMutation.Gifter {
    var displayName: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // displayName!! throws a NullPointerException when the gifter object has no displayName.
    return CommunityGiftCancelMutation.Gifter(
      displayName = displayName!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityGiftCancelMutation.Gifter
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
}
