/*
 * Holds a hype train conductor's source, participation list and user; each list entry and the user
 * pair the GraphQL __typename with fragment data read from the same JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainParticipationSource

data class HypeTrainConductor(
  val source: HypeTrainParticipationSource,
  val participation: List<Participation>,
  val user: User
) : Executable.Data {
  data class Participation(
    val __typename: String,
    val hypeTrainParticipation: HypeTrainParticipation
  )

  data class User(
    val __typename: String,
    val hypeTrainConductorUser: HypeTrainConductorUser
  )
}
