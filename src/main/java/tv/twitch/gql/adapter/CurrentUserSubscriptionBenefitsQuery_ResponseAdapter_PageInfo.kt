package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$PageInfo` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.PageInfo> {
  private val RESPONSE_NAMES = listOf<String>(
      "hasNextPage",
      "hasPreviousPage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.PageInfo {
    var _hasNextPage: Boolean? = null
    var _hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both page flags are required; there is no default for an absent flag.
        0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.PageInfo(
      hasNextPage = _hasNextPage!!,
      hasPreviousPage = _hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.PageInfo
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
