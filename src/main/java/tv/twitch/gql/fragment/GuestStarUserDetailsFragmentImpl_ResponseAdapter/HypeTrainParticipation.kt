/*
 * Holds one hype train participation record, a source, an action and a quantity, which the
 * matching response adapter reads and writes.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

import tv.twitch.gql.type.HypeTrainParticipationAction
import tv.twitch.gql.type.HypeTrainParticipationSource

data class HypeTrainParticipation(
  val source: HypeTrainParticipationSource,
  val action: HypeTrainParticipationAction,
  val quantity: Int,
) : Executable.Data
