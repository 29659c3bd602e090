/*
 * Finished hype train result; the private total still counts in data class equality.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainCompleted(
    val level: HypeTrainCompletedLevel,
    val goal: Int,
    val progression: Int,
    private val total: Int
)
