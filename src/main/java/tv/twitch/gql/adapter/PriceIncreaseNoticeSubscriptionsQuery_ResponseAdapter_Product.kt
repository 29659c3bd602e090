package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery

/**
 * Reads a product; id is required and owner may be null or absent.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Product :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Product> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "owner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Product {
    var _id: String? = null
    var _owner: PriceIncreaseNoticeSubscriptionsQuery.Owner? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Owner is wrapped in nullable, so a JSON null owner yields null instead of an error.
        1 -> _owner =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Owner.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Missing id fails here with a NullPointerException.
    return PriceIncreaseNoticeSubscriptionsQuery.Product(
        id = _id!!,
        owner = _owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Product
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("owner")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
  }
}
