/*
 * Describes a GraphQL query to the Apollo runtime that fetches a user by optional channel id. It
 * returns the user's subscription products, each with tier, emotes and community gifting offers.
 * The optional `channelId` is written as the query's variables by the variables adapter. The
 * response is decoded into the nested `Data` classes, where each offer carries its `__typename`
 * plus the decoded `PreviewOfferFragment` fields. Equality and hashing depend only on `channelId`.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CommunityGiftSubscriptionQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityGiftSubscriptionQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewOfferFragment
import tv.twitch.gql.selections.CommunityGiftSubscriptionQuerySelections

/**
 * GraphQL query that loads a channel's subscription products together with their community gift offers.
 */
class CommunityGiftSubscriptionQuery(
  val channelId: Optional<String?> = Optional.Absent
) : Query<CommunityGiftSubscriptionQuery.Data> {
  /**
   * Decodes the response into `Data`. `user` is null when the response has no user.
   */
  override fun adapter(): Adapter<Data> = CommunityGiftSubscriptionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CommunityGiftSubscriptionQuery) {
      return false
    }
    // This compares the `Optional` wrappers themselves. `Optional.Absent` and a present null are
    // different values, so queries built from them are unequal.
    if (channelId != other.channelId) {
      return false
    }
    return true
    }

  override fun hashCode(): Int = channelId.hashCode()

  /**
   * Returns the same fixed identifier string for every instance, whatever `channelId` holds.
   */
  override fun id(): String = "ee6341d7161c00d206b57369747037a220c31af0171daea80b1a07753d51ede5"

  override fun name(): String = "CommunityGiftSubscriptionQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CommunityGiftSubscriptionQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommunityGiftSubscriptionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "CommunityGiftSubscriptionQuery(channelId=${channelId})"

  data class Data(
    val user: User?
  ) : Query.Data

  data class Emote(
    val id: String?
  )

  /**
   * Keeps the concrete `__typename` next to the fragment data, because the document selects both
   * on each offer.
   */
  data class Offer(
    val __typename: String,
    val previewOfferFragment: PreviewOfferFragment
  )

  data class Community(
    val offer: Offer?
  )

  data class Gifting(
    val community: List<Community>?
  )

  /**
   * `gifting` is non-nullable while `emotes` is nullable both as a list and per element. A product
   * with no emotes can therefore arrive as null or as a list of nulls.
   */
  data class SubscriptionProduct(
    val id: String,
    val tier: String,
    val emotes: List<Emote?>?,
    val gifting: Gifting
  )

  /**
   * `subscriptionProducts` may be null or contain null entries, so callers must check both before
   * reading a tier.
   */
  data class User(
    val id: String,
    val displayName: String,
    val subscriptionProducts: List<SubscriptionProduct?>?
  )

  companion object {
    /**
     * Joins three strings: the operation, then `OfferEligibilityFragment`, then
     * `PreviewOfferFragment`. `PreviewOfferFragment` spreads `OfferEligibilityFragment`, so both
     * definitions have to be sent with the query. Trailing spaces keep the joined parts separate.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CommunityGiftSubscriptionQuery(\$channelId: ID) { user(id: \$channelId) { id displayName subscriptionProducts { id tier emotes { id } gifting { community { offer { __typename ...PreviewOfferFragment } } } } } }  "+
     
        "fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  "+
        "fragment PreviewOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { credit { creditType } external { previewSKU provider } } } giftType quantity { min max } }"  }
}
