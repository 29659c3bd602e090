package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for joining a Guest Star session
 */
data class JoinGuestStarSessionInput(
  /**
   * Whether the session is subscribe only; absent by default
   */
  val isSubscribeOnly: Optional<Boolean?> = Optional.Absent,
  /**
   * A nonce identifying the participant
   */
  val nonce: String,
  /**
   * The id of the session to join
   */
  val sessionID: String,
  /**
   * A view-only token; absent by default
   */
  val viewOnlyToken: Optional<String?> = Optional.Absent
)
