package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

import tv.twitch.gql.type.HypeTrainParticipationAction
import tv.twitch.gql.type.HypeTrainParticipationSource

/**
 * Conversion rate for participation in a Hype Train
 */
data class HypeTrainParticipationConversionRate(
  val action: HypeTrainParticipationAction,
  val source: HypeTrainParticipationSource,
  val value: Int,
) : Executable.Data
