/*
 * A hype train response is approaching, ongoing with its execution data, or none.
 */
package tv.twitch.android.shared.chat.pub.model

sealed class HypeTrainResponse {
    data class Approaching(val approaching: HypeTrainApproaching) : HypeTrainResponse()
    data class Ongoing(val execution: HypeTrainExecution) : HypeTrainResponse()
    object None : HypeTrainResponse()
}
