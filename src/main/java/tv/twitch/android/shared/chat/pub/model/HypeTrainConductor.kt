/*
 * Holds one conductor user with their hype train participations from a single source.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainConductor(
    val source: HypeTrainParticipationSource,
    val participations: List<HypeTrainParticipation>,
    val conductorUser: HypeTrainConductorUser
)
