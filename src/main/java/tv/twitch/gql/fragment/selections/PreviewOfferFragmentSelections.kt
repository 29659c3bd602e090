/*
 * Builds the selection tree for a preview offer. The root reads the offer's typename and id,
 * spreads the offer eligibility fragment, and descends into nullable listing, gift type and
 * quantity fields. Nested lists are declared leaf first (credit and external, then the charge
 * model that holds them, then listing), because each is read by the next during object
 * initialization. Only __root is public; the other lists serve solely as sub-selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChargeModel
import tv.twitch.gql.type.CreditChargeModel
import tv.twitch.gql.type.CreditType
import tv.twitch.gql.type.ExternalChargeModel
import tv.twitch.gql.type.GiftType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.OfferListing
import tv.twitch.gql.type.Range

public object PreviewOfferFragmentSelections {
  private val __credit: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "creditType",
      type = CreditType.type.notNull()
    ).build(),
  )

  private val __external: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "previewSKU",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "provider",
      type = GraphQLString.type.notNull()
    ).build(),
  )

  /**
   * credit and external are both nullable, so a charge model may carry either branch, both, or
   * neither.
   */
  private val __chargeModel: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "credit",
      type = CreditChargeModel.type
    ).selections(__credit).build(),
    CompiledField.Builder(
      name = "external",
      type = ExternalChargeModel.type
    ).selections(__external).build(),
  )

  private val __listing: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chargeModel",
      type = ChargeModel.type.notNull()
    ).selections(__chargeModel).build(),
  )

  /**
   * min and max are non-null inside the range, though the quantity range itself may be absent from
   * the offer.
   */
  private val __quantity: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLInt.type.notNull()
    ).build(),
  )

  /**
   * The Offer fragment is applied only when __typename matches Offer, the single possible type
   * listed, which is why __typename is selected first.
   */
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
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
    ).selections(__quantity).build(),
  )
}
