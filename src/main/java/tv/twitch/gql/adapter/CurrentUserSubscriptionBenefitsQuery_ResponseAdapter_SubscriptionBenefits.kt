package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$SubscriptionBenefits` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits> {
  private val RESPONSE_NAMES = listOf<String>(
      "edges",
      "pageInfo"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits {
    var _edges: List<CurrentUserSubscriptionBenefitsQuery.Edge>? = null
    var _pageInfo: CurrentUserSubscriptionBenefitsQuery.PageInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // edges may be null as a whole, but list() is applied before nullable(), so each element
        // must be a non-null Edge object.
        0 -> _edges = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Edge`.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // pageInfo has no nullable() wrapper, so a JSON null for it is not accepted as null.
        1 -> _pageInfo = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$PageInfo`.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits(
      edges = _edges,
      pageInfo = _pageInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits
  ) {
    writer.name("edges")
    // Writing uses the same list-then-nullable wrapping as reading, so a null edges list is
    // written as JSON null.
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Edge`.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$PageInfo`.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
