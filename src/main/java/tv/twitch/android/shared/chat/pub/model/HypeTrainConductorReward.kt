/*
 * Lists the hype train rewards for one participation source and one conductor type.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainConductorReward(
    val source: HypeTrainParticipationSource,
    val rewards: List<HypeTrainReward>,
    val type: HypeTrainConductorType
)
