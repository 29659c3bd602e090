package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.SubscriptionPlatform_ResponseAdapter

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Node` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Node> {
  /**
   * The seven names map to indices 0 to 6 in the when below; adding a field needs a new name here
   * and a matching branch.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "renewsAt",
      "endsAt",
      "gift",
      "platform",
      "purchasedWithPrime",
      "product"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Node {
    var _id: String? = null
    var _renewsAt: String? = null
    var _endsAt: String? = null
    var _gift: CurrentUserSubscriptionBenefitsQuery.Gift? = null
    var _platform: SubscriptionPlatform? = null
    var _purchasedWithPrime: Boolean? = null
    var _product: CurrentUserSubscriptionBenefitsQuery.Product? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // renewsAt and endsAt both use the Time.type scalar adapter from customScalarAdapters and
        // may be null.
        1 -> _renewsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> _gift = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gift`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // platform is read with SubscriptionPlatform_ResponseAdapter without nullable(), so a JSON
        // null here is not accepted as null.
        4 -> _platform = SubscriptionPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
        5 -> _purchasedWithPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _product = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Product`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Node(
      id = _id!!,
      renewsAt = _renewsAt,
      endsAt = _endsAt,
      gift = _gift,
      platform = _platform!!,
      purchasedWithPrime = _purchasedWithPrime!!,
      product = _product
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Node
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("renewsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.renewsAt)
    writer.name("endsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
    writer.name("gift")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gift`.obj(false).nullable().toJson(writer, customScalarAdapters, value.gift)
    writer.name("platform")
    SubscriptionPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("purchasedWithPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.purchasedWithPrime)
    writer.name("product")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Product`.obj(false).nullable().toJson(writer, customScalarAdapters, value.product)
  }
}
