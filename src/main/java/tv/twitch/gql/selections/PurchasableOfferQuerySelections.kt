/*
 * Describes the purchasableOffer query, which looks up one offer by the params variable and takes
 * all of that offer's fields from the checkout offer fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CheckoutOfferFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Offer

public object PurchasableOfferQuerySelections {
  /**
   * __typename is selected so the returned type can be checked. The fragment's selections apply
   * only when that type is Offer, its sole possible type.
   */
  private val __purchasableOffer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Offer",
      possibleTypes = listOf("Offer")
    ).selections(CheckoutOfferFragmentSelections.__root)
    .build()
  )

  /**
   * The params argument is bound to the operation variable of the same name rather than to a fixed
   * value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "purchasableOffer",
      type = Offer.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "params",
        value = CompiledVariable("params")
      ).build()
    )).selections(__purchasableOffer)
    .build()
  )
}
