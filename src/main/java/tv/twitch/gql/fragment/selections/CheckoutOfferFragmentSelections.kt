/*
 * Builds the compiled selection tree for a checkout offer fragment from small private lists, each
 * nested field pointing at the list of its children. The root reads the offer's type name and id
 * and spreads the offer eligibility fragment's selections under the Offer type. It then walks
 * listing, chargeModel, external and self down to the checkout SKU, and also reads the gift type
 * and a min/max quantity range. The lists are declared child before parent because a Kotlin object
 * runs its property initializers top to bottom.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChargeModel
import tv.twitch.gql.type.ExternalChargeModel
import tv.twitch.gql.type.ExternalChargeModelSelfEdge
import tv.twitch.gql.type.GiftType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.OfferListing
import tv.twitch.gql.type.Range

object CheckoutOfferFragmentSelections {
  /**
   * Innermost level: the checkout SKU on the external charge model's self edge, required whenever
   * that edge is present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkoutSKU",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The self edge is nullable but provider is not, so an external charge model can arrive with a
   * provider and no SKU.
   */
  private val __external: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = ExternalChargeModelSelfEdge.type
    ).selections(__self).build(),
    CompiledField.Builder(
      name = "provider",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * chargeModel is non-null on a listing, but its external branch may be null.
   */
  private val __chargeModel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "external",
      type = ExternalChargeModel.type
    ).selections(__external).build()
  )

  /**
   * Listing itself is optional on the offer (see root), so the whole SKU path can be absent.
   */
  private val __listing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chargeModel",
      type = ChargeModel.type.notNull()
    ).selections(__chargeModel).build()
  )

  /**
   * Both bounds are non-null, while the Range holding them is nullable in root.
   */
  private val __quantity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * __typename is selected so a response object can be checked against the Offer type condition of
   * the inline fragment below.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Offer",
      possibleTypes = listOf("Offer")
    ).selections(OfferEligibilityFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "listing",
      type = OfferListing.type
    ).selections(__listing).build(),
    CompiledField.Builder(
      name = "giftType",
      type = GiftType.type
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = Range.type
    ).selections(__quantity).build()
  )
}
