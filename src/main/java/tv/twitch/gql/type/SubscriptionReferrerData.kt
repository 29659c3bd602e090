package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Holds four optional string fields about a subscription referral; each defaults to Absent, which
 * Apollo keeps distinct from explicit null.
 */
public data class SubscriptionReferrerData(
  public val attributionToken: Optional<String?> = Optional.Absent,
  public val channelID: Optional<String?> = Optional.Absent,
  public val qrGeneratedAt: Optional<String?> = Optional.Absent,
  public val referrerID: Optional<String?> = Optional.Absent,
)
