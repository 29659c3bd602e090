package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Context object used in ad requests
 */
class AdRequestContext(
  /**
   * The Ad Format the request is for
   */
  val adFormat: Optional<String?>,
  /**
   * The ID of the ad session
   */
  val adSessionID: String,
  /**
   * Metadata about the client making requests
   */
  val clientContext: AdRequestClientContext,
  val commercialID: Optional<String?>,
  /**
   * The duration of the ad roll
   */
  val duration: Int,
  val game: Optional<String?>,
  val isVLM: Optional<Boolean?>,
  /**
   * Metadata about the player
   */
  val playerContext: AdRequestPlayerContext,
  /**
   * The roll type for the ad request
   */
  val rollType: AdrollType,
  /**
   * "Correlator" string for Twitch
   */
  val twitchCorrelator: Optional<String?>
) {
  /**
   * Compares every field, including the Optional wrappers, so Absent and Present(null) count as
   * different values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdRequestContext) return false

    if (adFormat != other.adFormat) return false
    if (adSessionID != other.adSessionID) return false
    if (clientContext != other.clientContext) return false
    if (commercialID != other.commercialID) return false
    if (duration != other.duration) return false
    if (game != other.game) return false
    if (isVLM != other.isVLM) return false
    if (playerContext != other.playerContext) return false
    if (rollType != other.rollType) return false
    if (twitchCorrelator != other.twitchCorrelator) return false

    return true
  }

  /**
   * Must stay in step with equals: each field equals reads is folded in here in the same order,
   * times 31 per step.
   */
  override fun hashCode(): Int {
    var _hash = adFormat.hashCode()
    _hash = _hash * 31 + adSessionID.hashCode()
    _hash = _hash * 31 + clientContext.hashCode()
    _hash = _hash * 31 + commercialID.hashCode()
    // duration is an Int and is added directly; the multiply can overflow and wrap, which is
    // harmless for a hash.
    _hash = _hash * 31 + duration
    _hash = _hash * 31 + game.hashCode()
    _hash = _hash * 31 + isVLM.hashCode()
    _hash = _hash * 31 + playerContext.hashCode()
    _hash = _hash * 31 + rollType.hashCode()
    _hash = _hash * 31 + twitchCorrelator.hashCode()
    return _hash
  }

  /**
   * Prints every field; this includes the session ID and correlator, so logging this object logs
   * them.
   */
  override fun toString(): String {
    return "AdRequestContext(adFormat=$adFormat, adSessionID=$adSessionID, clientContext=$clientContext, commercialID=$commercialID, duration=$duration, game=$game, isVLM=$isVLM, playerContext=$playerContext, rollType=$rollType, twitchCorrelator=$twitchCorrelator)"
  }
}
