/*
 * Fetches a gift recipient's profile and a channel's subscription products, with their standard
 * gift offers, in one GraphQL query. The constructor's login is required, while userId and
 * channelId default to Optional.Absent; serializeVariables writes them as variables, and adapter()
 * parses the reply into Data. Both root aliases, recipient and channel, query user, the first
 * looked up by login and the second by channelId, and they map to the Recipient and Channel
 * classes. Each product is kept as its __typename plus a fragment object rather than as flattened
 * fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.StandardGiftSubscriptionQuery_ResponseAdapter
import tv.twitch.gql.adapter.StandardGiftSubscriptionQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment
import tv.twitch.gql.selections.StandardGiftSubscriptionQuerySelections

/**
 * Optional.Absent leaves the variable out of the request entirely, which differs from
 * Optional.Present(null), which sends an explicit null; both matching query arguments are nullable
 * IDs.
 */
data public class StandardGiftSubscriptionQuery(
  public val login: kotlin.String,
  public val userId: Optional<kotlin.String?> = Optional.Absent,
  public val channelId: Optional<kotlin.String?> = Optional.Absent,
) : Query<StandardGiftSubscriptionQuery.Data> {
  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  data public class Data(
    public val recipient: Recipient?,
    public val channel: Channel?,
  ) : Query.Data

  data public class Recipient(
    public val id: kotlin.String,
    public val login: kotlin.String,
    public val displayName: kotlin.String,
    public val profileImageURL: kotlin.String?,
    public val bannerImageURL: kotlin.String?,
  )

  /**
   * Holds the whole StandardGiftSubscriptionProductFragment selected on each product, next to the
   * __typename that the query always requests alongside the fragment spread.
   */
  data public class SubscriptionProduct(
    public val __typename: kotlin.String,
    public val standardGiftSubscriptionProductFragment: StandardGiftSubscriptionProductFragment,
  )

  /**
   * subscriptionProducts may be null as a whole, and so may each of its items.
   */
  data public class Channel(
    public val id: kotlin.String,
    public val login: kotlin.String,
    public val displayName: kotlin.String,
    public val subscriptionProducts: kotlin.collections.List<SubscriptionProduct?>?,
  )

  override fun id(): String = "c0fe0b963c40fd8e3945ce1fc9e30f08508c44f09825802185759cfc37e91947"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StandardGiftSubscriptionQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(
    selections = StandardGiftSubscriptionQuerySelections.__root
  ).build()

  override fun adapter(): Adapter<StandardGiftSubscriptionQuery.Data> =
      StandardGiftSubscriptionQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = StandardGiftSubscriptionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public companion object {
    // userId is used only inside the fragment, as the gift recipientID, while login serves both
    // the recipient lookup and recipientLogin. The fragments written after the main query are
    // pulled in through the spreads, with PreviewOfferFragment in turn nesting
    // OfferEligibilityFragment.
    public val OPERATION_DOCUMENT: String =
        "query StandardGiftSubscriptionQuery(${'$'}login: String!, ${'$'}userId: ID, ${'$'}channelId: ID) { recipient: user(login: ${'$'}login) { id login displayName profileImageURL(width: 300) bannerImageURL } channel: user(id: ${'$'}channelId) { id login displayName subscriptionProducts { __typename ...StandardGiftSubscriptionProductFragment } } }  fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  fragment PreviewOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { credit { creditType } external { previewSKU provider } } } giftType quantity { min max } }  fragment StandardGiftSubscriptionProductFragment on SubscriptionProduct { id tier emotes { id } gifting { standard(recipientID: ${'$'}userId, recipientLogin: ${'$'}login) { offer { __typename ...PreviewOfferFragment } } } }"
  }
}
