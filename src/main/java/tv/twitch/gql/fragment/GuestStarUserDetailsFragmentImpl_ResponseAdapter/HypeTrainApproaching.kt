/*
 * Carries the values HypeTrainApproachingImpl_ResponseAdapter reads and writes: required scalars,
 * a nullable list whose entries may be null, and reward entries pairing a typename with a
 * HypeTrainReward.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

// Automatically generated from Apollo

data class HypeTrainApproaching(
  val id: String,
  val goal: Int,
  val creatorColor: String,
  val participants: List<String>,
  val eventsRemaining: List<EventsRemaining?>?,
  val levelOneRewards: List<LevelOneReward>,
  val isGoldenKappaTrain: Boolean
) : Executable.Data {
  data class EventsRemaining(
    val events: Int,
    val secondsRemaining: Int
  )

  data class LevelOneReward(
    val __typename: String,
    val hypeTrainReward: HypeTrainReward
  )
}
