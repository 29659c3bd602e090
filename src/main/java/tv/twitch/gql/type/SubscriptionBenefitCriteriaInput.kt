/*
 * Groups optional filter and platform values; both default to Absent, which Apollo keeps distinct
 * from explicit null.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

public data class SubscriptionBenefitCriteriaInput(
  public val filter: Optional<SubscriptionBenefitFilter?> = Optional.Absent,
  public val platform: Optional<SubscriptionPlatform?> = Optional.Absent,
)
