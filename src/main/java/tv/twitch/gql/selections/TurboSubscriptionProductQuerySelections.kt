/*
 * Describes a query for the Turbo subscription product, taking no variables because productName is
 * the literal turbo. The result carries the product id, its offers through the shared checkout
 * offer fragment, and a self connection holding a benefit. The benefit brings its dates, platform,
 * Prime flag and its product's id. Lists are declared leaf first because the object initializes
 * properties in order and each parent reads its children.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.CheckoutOfferFragmentSelections
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Offer
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.SubscriptionProductSelfConnection
import tv.twitch.gql.type.Time

public object TurboSubscriptionProductQuerySelections {
  private val __offers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Offer",
      possibleTypes = listOf("Offer")
    ).selections(
      selections = CheckoutOfferFragmentSelections.__root
    ).build()
  )

  /**
   * Only the id of the benefit's product is requested here.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * endsAt, renewsAt, originID and product are nullable, while id, platform and purchasedWithPrime
   * are marked notNull(), so a response must supply those three.
   */
  private val __benefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "platform",
      type = SubscriptionPlatform.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "renewsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "purchasedWithPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = SubscriptionProduct.type
    ).selections(__product).build()
  )

  /**
   * benefit itself is nullable, so self can be present with no benefit inside it.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "benefit",
      type = SubscriptionBenefit.type
    ).selections(__benefit).build()
  )

  /**
   * offers is a nullable list of non-null Offer items.
   */
  private val __subscriptionProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "offers",
      type = Offer.type.notNull().list()
    ).selections(__offers).build(),
    CompiledField.Builder(
      name = "self",
      type = SubscriptionProductSelfConnection.type
    ).selections(__self).build()
  )

  /**
   * The argument value is a plain string, not a CompiledVariable, so this product choice cannot
   * change from request to request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionProduct",
      type = SubscriptionProduct.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "productName",
          value = "turbo"
        ).build()
      )
    ).selections(__subscriptionProduct).build()
  )
}
