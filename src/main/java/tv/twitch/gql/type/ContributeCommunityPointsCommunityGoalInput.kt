package tv.twitch.gql.type

/**
 * ContributeCommunityPointsCommunityGoalInput contains information to perform the action.
 */
data class ContributeCommunityPointsCommunityGoalInput(
  /**
   * How much the user wants to contribute.
   */
  val amount: Int,
  /**
   * Channel ID this goal belongs to.
   */
  val channelID: String,
  /**
   * The ID of the goal to which contributions are pushed.
   */
  val goalID: String,
  val transactionID: String,
)
