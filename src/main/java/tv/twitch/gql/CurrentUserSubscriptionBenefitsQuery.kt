/*
 * Defines a GraphQL query for the current user's subscription benefits and the typed result it
 * maps to. Variables go out through serializeVariables, which passes this object to the variables
 * adapter. The response comes back through adapter(), which parses JSON into the nested Data,
 * CurrentUser, SubscriptionBenefits, Edge and Node classes. rootField ties the root "data" field
 * to the generated selection set, so the parsed tree follows the shape of OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.CurrentUserSubscriptionBenefitsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentUserSubscriptionBenefitsQuery_VariablesAdapter
import tv.twitch.gql.selections.CurrentUserSubscriptionBenefitsQuerySelections
import tv.twitch.gql.type.SubscriptionBenefitCriteriaInput
import tv.twitch.gql.type.SubscriptionPlatform

/**
 * first and cursor are Optional because the query declares $first and $cursor as nullable, while
 * avatarSize and criteria are plain values to match the non-null Int! and criteria input.
 */
data class CurrentUserSubscriptionBenefitsQuery(
  val first: Optional<Int?>,
  val cursor: Optional<String?>,
  val avatarSize: Int,
  val criteria: SubscriptionBenefitCriteriaInput
) : Query<CurrentUserSubscriptionBenefitsQuery.Data> {
  override fun id(): String = "defe89941201501b54f26e0d50700977385c6e15915015f15c356a61fad88023"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CurrentUserSubscriptionBenefitsQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CurrentUserSubscriptionBenefitsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CurrentUserSubscriptionBenefitsQuery_ResponseAdapter.Data.obj()

  /**
   * The fully qualified type name is needed because the simple name Query in this file refers to
   * the Apollo interface, not the schema's root type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(CurrentUserSubscriptionBenefitsQuerySelections.__root)
    .build()

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    val hasPrime: Boolean,
    val subscriptionBenefits: SubscriptionBenefits?
  )

  data class SubscriptionBenefits(
    val edges: List<Edge>?,
    val pageInfo: PageInfo
  )

  /**
   * The query sends this cursor back as $cursor, passed as "after", to fetch the following page
   * while pageInfo.hasNextPage is true.
   */
  data class Edge(
    val node: Node?,
    val cursor: String
  )

  data class Node(
    val id: String,
    val renewsAt: String?,
    val endsAt: String?,
    val gift: Gift?,
    val platform: SubscriptionPlatform,
    val purchasedWithPrime: Boolean,
    val product: Product?
  )

  data class Gift(
    val giftDate: String?,
    val gifter: Gifter?,
    val isGift: Boolean
  )

  data class Gifter(
    val displayName: String
  )

  data class Product(
    val id: String,
    val tier: String,
    val hasAdFree: Boolean,
    val owner: Owner?
  )

  /**
   * The query requests profileImageURL with width $avatarSize, so the image size follows the
   * avatarSize value given to the query.
   */
  data class Owner(
    val id: String,
    val displayName: String,
    val profileImageURL: String?
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
  )

  companion object {
    /**
     * The dollar signs are escaped so that Kotlin keeps them as GraphQL variable markers instead
     * of treating them as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CurrentUserSubscriptionBenefitsQuery(\$first: Int, \$cursor: Cursor, \$avatarSize: Int!, \$criteria: SubscriptionBenefitCriteriaInput!) { currentUser { hasPrime subscriptionBenefits(first: \$first, after: \$cursor, criteria: \$criteria) { edges { node { id renewsAt endsAt gift { giftDate gifter { displayName } isGift } platform purchasedWithPrime product { id tier hasAdFree owner { id displayName profileImageURL(width: \$avatarSize) } } } cursor } pageInfo { hasNextPage hasPreviousPage } } } }"
  }
}
