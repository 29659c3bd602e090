/*
 * Models a hype train configuration read from a GraphQL response. Each list element and the
 * callout emote wrap a fragment value together with the __typename of the object it came from.
 * calloutEmote and primaryHexColor may be null, while every other property is required.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainDifficulty

data class HypeTrainConfigV2(
    val id: String,
    val difficulty: HypeTrainDifficulty,
    val isEnabled: Boolean,
    val difficultySettings: List<DifficultySetting>,
    val conductorRewards: List<ConductorReward>,
    val participationConversionRates: List<ParticipationConversionRate>,
    val calloutEmote: CalloutEmote?,
    val willUseCreatorColor: Boolean,
    val primaryHexColor: String?,
) : Executable.Data {
  /**
   * Pairs a setting's __typename with its decoded difficulty-setting fragment.
   */
  data class DifficultySetting(
      val __typename: String,
      val hypeTrainDifficultySettingV2: HypeTrainDifficultySettingV2,
  )

  data class ConductorReward(
      val __typename: String,
      val hypeTrainConductorReward: HypeTrainConductorReward,
  )

  data class CalloutEmote(
      val __typename: String,
      val hypeTrainCalloutEmote: HypeTrainCalloutEmote,
  )

  data class ParticipationConversionRate(
      val __typename: String,
      val hypeTrainParticipationConversionRate: HypeTrainParticipationConversionRate,
  )
}
