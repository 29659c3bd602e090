/*
 * Describes a GraphQL query that fetches one purchasable offer for the given
 * PurchasableOfferParams. The operation text spreads CheckoutOfferFragment, which in turn spreads
 * OfferEligibilityFragment, so both fragment definitions travel in the same document. Apollo
 * writes params through the variables adapter and decodes the reply into Data, where the offer's
 * fields sit inside one fragment object.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PurchasableOfferQuery_ResponseAdapter
import tv.twitch.gql.adapter.PurchasableOfferQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.selections.PurchasableOfferQuerySelections
import tv.twitch.gql.type.PurchasableOfferParams

data class PurchasableOfferQuery(
  val params: PurchasableOfferParams,
) : Query<PurchasableOfferQuery.Data> {
  override fun id(): String = "1ebef0728bff5cd65151c8bb2a8d266e90d6740ecc0ca79ef0b83681b069164d"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PurchasableOfferQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PurchasableOfferQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PurchasableOfferQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(PurchasableOfferQuerySelections.__root).build()

  data class Data(
    val purchasableOffer: PurchasableOffer?,
  ) : Query.Data

  /**
   * checkoutOfferFragment holds the fields of CheckoutOfferFragment, such as eligibility, the
   * listing's checkout SKU, the gift type and the quantity bounds, instead of copying them onto
   * this class.
   */
  data class PurchasableOffer(
    val __typename: String,
    val checkoutOfferFragment: CheckoutOfferFragment,
  )

  companion object {
    /**
     * Both fragment definitions follow the query, because a GraphQL document fails validation if a
     * spread names a fragment it does not define.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PurchasableOfferQuery(\$params: PurchasableOfferParams!) { purchasableOffer(params: \$params) { __typename ...CheckoutOfferFragment } }  fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  fragment CheckoutOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { external { self { checkoutSKU } provider } } } giftType quantity { min max } }"
  }
}
