/*
 * Defines a paged GraphQL query for the current user's subscription benefits, filtered by a
 * criteria input, and the nested data classes its reply is decoded into. Apollo takes the
 * operation text from document(), writes the four variables through the variables adapter, and
 * turns the JSON reply into Data, then edges, nodes, products and owners. To get the next page, a
 * caller builds a new instance with an edge's cursor as cursor.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.PriceIncreaseNoticeSubscriptionsQuery_VariablesAdapter
import tv.twitch.gql.selections.PriceIncreaseNoticeSubscriptionsQuerySelections
import tv.twitch.gql.type.SubscriptionBenefitCriteriaInput
import tv.twitch.gql.type.SubscriptionIntervalUnit
import tv.twitch.gql.type.SubscriptionPlatform

/**
 * first and cursor are Optional, so they can be left out of the sent variables; avatarSize and
 * criteria are non-null in the operation and must always be given.
 */
data class PriceIncreaseNoticeSubscriptionsQuery(
  val first: Optional<Int?>,
  val cursor: Optional<String?>,
  val avatarSize: Int,
  val criteria: SubscriptionBenefitCriteriaInput,
) : Query<PriceIncreaseNoticeSubscriptionsQuery.Data> {
  override fun id(): String = "3335a4cad88637f54161248d9f06879754a54d06a46f8279af13483ed9029d21"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PriceIncreaseNoticeSubscriptionsQuery"

  override fun adapter(): Adapter<Data> = PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PriceIncreaseNoticeSubscriptionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Root of the compiled selection tree, typed as the schema's Query type, for Apollo code that
   * walks fields rather than parsing the document text.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type,
    )
        .selections(PriceIncreaseNoticeSubscriptionsQuerySelections.__root)
        .build()
  }

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val subscriptionBenefits: SubscriptionBenefits?,
  )

  /**
   * edges may be null while pageInfo is always present; hasNextPage tells whether a further
   * request after the last edge's cursor can return more.
   */
  data class SubscriptionBenefits(
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val node: Node?,
    val cursor: String,
  )

  /**
   * renewsAt, startsAt and endsAt stay as the server's strings and are not parsed here.
   */
  data class Node(
    val id: String,
    val renewsAt: String?,
    val startsAt: String?,
    val endsAt: String?,
    val gift: Gift?,
    val interval: Interval,
    val isDNRd: Boolean,
    val platform: SubscriptionPlatform,
    val purchasedWithPrime: Boolean,
    val product: Product?,
  )

  data class Gift(
    val isGift: Boolean,
  )

  data class Interval(
    val unit: SubscriptionIntervalUnit,
    val duration: Int,
  )

  data class Product(
    val id: String,
    val owner: Owner?,
  )

  /**
   * profileImageURL is requested with width set to avatarSize, so each query's avatarSize shapes
   * the URL returned.
   */
  data class Owner(
    val id: String,
    val displayName: String,
    val profileImageURL: String?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign so Kotlin does not treat the GraphQL variable names as
     * string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PriceIncreaseNoticeSubscriptionsQuery(${'$'}first: Int, ${'$'}cursor: Cursor, ${'$'}avatarSize: Int!, ${'$'}criteria: SubscriptionBenefitCriteriaInput!) { currentUser { subscriptionBenefits(first: ${'$'}first, after: ${'$'}cursor, criteria: ${'$'}criteria) { edges { node { id renewsAt startsAt endsAt gift { isGift } interval { unit duration } isDNRd platform purchasedWithPrime product { id owner { id displayName profileImageURL(width: ${'$'}avatarSize) } } } cursor } pageInfo { hasNextPage hasPreviousPage } } } }"
  }
}
