package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

/**
 * Reads one subscription node with ten fields. Required: id, interval, isDNRd, platform,
 * purchasedWithPrime. Optional: renewsAt, startsAt, endsAt, gift, product.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Node :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Node> {
  /**
   * Index order here is the contract for the when branches below: 0 is id, through 9, product.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "renewsAt", "startsAt", "endsAt", "gift",
      "interval", "isDNRd", "platform", "purchasedWithPrime", "product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Node {
    var _id: String? = null
    var _renewsAt: String? = null
    var _startsAt: String? = null
    var _endsAt: String? = null
    var _gift: PriceIncreaseNoticeSubscriptionsQuery.Gift? = null
    var _interval: PriceIncreaseNoticeSubscriptionsQuery.Interval? = null
    var _isDNRd: Boolean? = null
    var _platform: SubscriptionPlatform? = null
    var _purchasedWithPrime: Boolean? = null
    var _product: PriceIncreaseNoticeSubscriptionsQuery.Product? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The three Time fields share one custom scalar adapter, read as Strings and wrapped in
        // nullable so JSON null is accepted.
        1 -> _renewsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> _startsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> _endsAt =
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        4 -> _gift =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Gift.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike gift and product, interval is not wrapped in nullable, so a JSON null here fails
        // at read time, not at the checks below.
        5 -> _interval =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Interval.obj().fromJson(reader, customScalarAdapters)
        6 -> _isDNRd = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
        8 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> _product =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Product.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Any required field left null by the loop throws a NullPointerException at this point;
    // optional ones are passed through as null.
    return PriceIncreaseNoticeSubscriptionsQuery.Node(
        id = _id!!,
        renewsAt = _renewsAt,
        startsAt = _startsAt,
        endsAt = _endsAt,
        gift = _gift,
        interval = _interval!!,
        isDNRd = _isDNRd!!,
        platform = _platform!!,
        purchasedWithPrime = _purchasedWithPrime!!,
        product = _product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Node
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("renewsAt")
    // Null timestamps are written as explicit JSON nulls, keeping all ten keys in the output.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
    writer.name("startsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startsAt)
    writer.name("endsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
    writer.name("gift")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Gift.obj().nullable().toJson(writer, customScalarAdapters, value.gift)
    writer.name("interval")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Interval.obj().toJson(writer, customScalarAdapters, value.interval)
    writer.name("isDNRd")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDNRd)
    writer.name("platform")
    SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("purchasedWithPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
    writer.name("product")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
  }
}
