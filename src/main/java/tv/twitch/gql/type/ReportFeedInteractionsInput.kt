/*
 * Bundles a session's feed interactions with location and context; ingress defaults to
 * Optional.Absent, so it is left out unless a caller sets it.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

public data class ReportFeedInteractionsInput(
  public val context: RecommendationsContext,
  public val feedLocation: FeedLocation,
  public val ingress: Optional<Ingress?> = Optional.Absent,
  public val interactions: List<FeedInteractionInput?>,
  public val sessionID: String,
)
