/*
 * Pairs a participation action with an integer rate for that action.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainParticipationConversionRate(
        val action: HypeTrainParticipationAction,
        val rate: Int
)
