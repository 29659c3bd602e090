/*
 * Loads one user by channel ID, with their subscription tenure and either a list of subscription
 * products or an error code. The query class gives Apollo the operation text, ID and name, writes
 * the variables through serializeVariables, and parses the reply into the nested data classes
 * through adapter(). Those classes follow the selection set field by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.SubscriptionProductsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SubscriptionProductsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment
import tv.twitch.gql.selections.SubscriptionProductsQuerySelections
import tv.twitch.gql.type.SubscriptionProductsErrorCode
import com.apollographql.apollo3.api.obj

/**
 * channelId defaults to Optional.Absent, which Apollo leaves out of the variables.
 * Optional.Present(null) sends an explicit null, which the nullable ID variable accepts.
 */
public data class SubscriptionProductsQuery(
  public val channelId: Optional<String?> = Optional.Absent
) : Query<SubscriptionProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubscriptionProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubscriptionProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema Query, with the generated selections
   * beneath it. Apollo's normalized cache walks this same tree when it stores the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(SubscriptionProductsQuerySelections.__root).build()

  public data class Data(
    public val user: User?
  ) : Query.Data

  /**
   * The document asks for profileImageURL with width 28, so this URL is for that size. The owner
   * inside the product fragment asks for width 300 instead.
   */
  public data class User(
    public val login: String,
    public val displayName: String,
    public val primaryColorHex: String?,
    public val profileImageURL: String?,
    public val self: Self?,
    public val subscriptionProductsResult: SubscriptionProductsResult
  )

  public data class Self(
    public val subscriptionTenure: SubscriptionTenure?
  )

  /**
   * Both counts come from subscriptionTenure called with tenureMethod CUMULATIVE.
   */
  public data class SubscriptionTenure(
    public val daysRemaining: Int,
    public val months: Int
  )

  /**
   * subscriptionProductsResult is a union. __typename names the concrete type, and the
   * inline-fragment field for the type that did not match is null. For example, a
   * SubscriptionProductsError result fills only onSubscriptionProductsError.
   */
  public data class SubscriptionProductsResult(
    public val __typename: String,
    public val onSubscriptionProductsConnection: OnSubscriptionProductsConnection?,
    public val onSubscriptionProductsError: OnSubscriptionProductsError?
  )

  public data class OnSubscriptionProductsConnection(
    public val nodes: List<Node>
  )

  public data class OnSubscriptionProductsError(
    public val code: SubscriptionProductsErrorCode
  )

  /**
   * Each node carries the fields of SubscriptionProductFragment. That fragment's definition, and
   * every fragment it spreads, is appended to OPERATION_DOCUMENT.
   */
  public data class Node(
    public val __typename: String,
    public val subscriptionProductFragment: SubscriptionProductFragment
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9d4e208bd2e84e32c180184ad854c221f439cfae20b75bf9935a360a1a2b4579"

    /**
     * GraphQL requires every spread fragment to be defined in the same document. So this text also
     * carries EmoteFragment, EmoteOwnerFragment, EmoteSetFragment, UserBadgeFragment,
     * OfferEligibilityFragment and PreviewOfferFragment, which SubscriptionProductFragment
     * reaches.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query SubscriptionProductsQuery(\$channelId: ID) { user(id: \$channelId) { login displayName primaryColorHex profileImageURL(width: 28) self { subscriptionTenure(tenureMethod: CUMULATIVE) { daysRemaining months } } subscriptionProductsResult { __typename ... on SubscriptionProductsConnection { nodes { __typename ...SubscriptionProductFragment } } ... on SubscriptionProductsError { code } } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmoteOwnerFragment on User { id login displayName profileImageURL(width: 28) }  fragment EmoteSetFragment on EmoteSet { id emotes { __typename ...EmoteFragment modifiers { code } } owner { __typename ...EmoteOwnerFragment } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }  fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  fragment PreviewOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { credit { creditType } external { previewSKU provider } } } giftType quantity { min max } }  fragment SubscriptionProductFragment on SubscriptionProduct { id tier name hasAdFree emoteGroups { __typename ...EmoteSetFragment } emoteModifiers { code name } owner { id displayName broadcastBadges { __typename ...UserBadgeFragment } profileImageURL(width: 300) } offers { __typename ...PreviewOfferFragment } gifting { community { offer { __typename ...PreviewOfferFragment } } } self { benefit { id originID platform endsAt renewsAt purchasedWithPrime gift { isGift } product { id hasAdFree } } } }"

    public const val OPERATION_NAME: String = "SubscriptionProductsQuery"
  }
}
