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

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Product` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Product> {
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "tier",
      "hasAdFree",
      "owner"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Product {
    var _id: String? = null
    var _tier: String? = null
    var _hasAdFree: Boolean? = null
    var _owner: CurrentUserSubscriptionBenefitsQuery.Owner? = null
    while (true) {
      // Indices 0 to 3 follow the order of RESPONSE_NAMES: id, tier, hasAdFree, owner.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // tier is read as a plain string, not an enum, so any value the server sends is kept.
        1 -> _tier = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _owner = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Owner`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Product(
      id = _id!!,
      tier = _tier!!,
      hasAdFree = _hasAdFree!!,
      owner = _owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Product
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("tier")
    StringAdapter.toJson(writer, customScalarAdapters, value.tier)
    writer.name("hasAdFree")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    writer.name("owner")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Owner`.obj(false).nullable().toJson(writer, customScalarAdapters, value.owner)
  }
}
