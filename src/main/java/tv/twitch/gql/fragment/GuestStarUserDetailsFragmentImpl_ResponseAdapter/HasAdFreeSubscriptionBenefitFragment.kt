/*
 * Nested nullable chain of self, subscription benefit and product, ending in a required hasAdFree
 * flag; any level above the flag may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class HasAdFreeSubscriptionBenefitFragment(
  val self: Self?,
) : Executable.Data {
  data class Self(
    val subscriptionBenefit: SubscriptionBenefit?,
  )

  data class SubscriptionBenefit(
    val product: Product?,
  )

  data class Product(
    val hasAdFree: Boolean,
  )
}
