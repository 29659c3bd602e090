/*
 * Defines a variable-free query for the product named turbo, a name fixed inside the document
 * rather than passed in. With nothing to hold, the class is a plain class rather than a data
 * class, so equals and hashCode are written out to make every instance interchangeable. Offers are
 * decoded through CheckoutOfferFragment, and self carries the viewer's benefit.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TurboSubscriptionProductQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.selections.TurboSubscriptionProductQuerySelections
import tv.twitch.gql.type.SubscriptionPlatform

/**
 * Fetches the Turbo subscription product: its checkout offers and, through self, the viewer's
 * current Turbo benefit if any.
 */
class TurboSubscriptionProductQuery : Query<TurboSubscriptionProductQuery.Data> {
  data class Data(
    val subscriptionProduct: SubscriptionProduct?,
  ) : Query.Data

  data class SubscriptionProduct(
    val id: String,
    val offers: List<Offer>?,
    val self: Self?,
  )

  data class Offer(
    val __typename: String,
    val checkoutOfferFragment: CheckoutOfferFragment,
  )

  /**
   * The viewer's relation to the product; benefit is null when the viewer has no Turbo.
   */
  data class Self(
    val benefit: Benefit?,
  )

  /**
   * endsAt and renewsAt stay as the raw strings from the response; nothing here parses them as
   * times. purchasedWithPrime is non-null.
   */
  data class Benefit(
    val id: String,
    val originID: String?,
    val platform: SubscriptionPlatform,
    val endsAt: String?,
    val renewsAt: String?,
    val purchasedWithPrime: Boolean,
    val product: Product?,
  )

  data class Product(
    val id: String,
  )

  companion object {
    /**
     * CheckoutOfferFragment spreads OfferEligibilityFragment, so both definitions must appear. The
     * quotes around turbo are escaped inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TurboSubscriptionProductQuery { subscriptionProduct(productName: \"turbo\") { id offers { __typename ...CheckoutOfferFragment } self { benefit { id originID platform endsAt renewsAt purchasedWithPrime product { id } } } } }  fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  fragment CheckoutOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { external { self { checkoutSKU } provider } } } giftType quantity { min max } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "e4ca0a55bb00c62692e81c9d4449721ea6ff963fef1d316d359f4af6f8f19874"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "TurboSubscriptionProductQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(TurboSubscriptionProductQuerySelections.__root).build()

  /**
   * Writing nothing leaves the variables object empty, which matches a document that declares no
   * variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables.
  }

  override fun adapter(): Adapter<Data> =
      TurboSubscriptionProductQuery_ResponseAdapter.Data.obj()

  /**
   * Exact class comparison makes any two instances equal, which fits because they carry no state.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Returns one constant for every instance, which keeps hashCode consistent with equals above.
   */
  override fun hashCode(): Int = TurboSubscriptionProductQuery::class.hashCode()

}
