package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.Time

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gift` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Gift> {
  private val RESPONSE_NAMES = listOf<String>(
      "giftDate",
      "gifter",
      "isGift"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Gift {
    var _giftDate: String? = null
    var _gifter: CurrentUserSubscriptionBenefitsQuery.Gifter? = null
    var _isGift: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // giftDate uses the adapter registered for Time.type, wrapped in nullable() so a JSON null
        // is accepted.
        0 -> _giftDate = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        1 -> _gifter = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gifter`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> _isGift = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Gift(
      giftDate = _giftDate,
      gifter = _gifter,
      isGift = _isGift!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Gift
  ) {
    // Writing mirrors reading: each name is emitted before its value, nullable fields as explicit
    // nulls.
    writer.name("giftDate")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.giftDate)
    writer.name("gifter")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gifter`.obj(false).nullable().toJson(writer, customScalarAdapters, value.gifter)
    writer.name("isGift")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGift)
  }
}
