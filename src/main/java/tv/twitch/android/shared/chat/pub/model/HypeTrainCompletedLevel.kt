/*
 * Completed level value; the private id still counts in equals and hashCode.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainCompletedLevel(
    private val id: String,
    val levelValue: Int
)
