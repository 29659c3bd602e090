/*
 * Describes the nested path self → subscriptionBenefit → product → hasAdFree, built inside out:
 * each private list is the child selection of the field one level up, and only __root is public.
 * Every level above hasAdFree is nullable, so a null self, benefit or product ends the path before
 * the required boolean is reached.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.UserSelfConnection

public object HasAdFreeSubscriptionBenefitFragmentSelections {
  /**
   * Kotlin initializes object properties in declaration order, so the innermost list comes first;
   * declaring __root above these would pass a null list to selections.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasAdFree", GraphQLBoolean.type.notNull()).build()
  )

  private val __subscriptionBenefit: List<CompiledSelection> = listOf(
    CompiledField.Builder("product", SubscriptionProduct.type)
        .selections(__product)
        .build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder("subscriptionBenefit", SubscriptionBenefit.type)
        .selections(__subscriptionBenefit)
        .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("self", UserSelfConnection.type)
        .selections(__self)
        .build()
  )
}
