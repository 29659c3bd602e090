/*
 * Holds a conductor reward's source and conductor type plus its rewards; each reward pairs the
 * GraphQL __typename with the reward fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainConductorType
import tv.twitch.gql.type.HypeTrainParticipationSource

data class HypeTrainConductorReward(
  val source: HypeTrainParticipationSource,
  val type: HypeTrainConductorType,
  val rewards: List<Reward>
) : Executable.Data {
  data class Reward(
    val __typename: String,
    val hypeTrainReward: HypeTrainReward
  )
}
