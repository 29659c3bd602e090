/*
 * Holds a hype train level's id, integer value and goal, and its rewards as Apollo response data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class HypeTrainLevel(
  val id: String,
  val value: Int,
  val goal: Int,
  val rewards: List<Reward>
) : Executable.Data {
  /**
   * Each reward keeps its GraphQL __typename string beside its HypeTrainReward.
   */
  data class Reward(
    val __typename: String,
    val hypeTrainReward: HypeTrainReward
  )
}
