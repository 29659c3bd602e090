package tv.twitch.gql.type

/**
 * The input data for subscribing to clock updates
 */
public data class SubscribeToClockInput(
  /**
   * The session receive the events produced
   */
  val websocketSessionID: String,
)
