package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input for StartAd
 */
public data class StartAdInput(
  /**
   * Channel to start the ad on
   */
  public val channelID: String,
  /**
   * Length of ad in seconds
   */
  public val lengthSeconds: Optional<Int?> = Optional.Absent,
  public val trigger: Optional<StartAdTrigger?> = Optional.Absent,
)
