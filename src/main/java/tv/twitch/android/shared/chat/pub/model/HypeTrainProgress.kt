/*
 * Snapshot of a running hype train's level, progress, totals and time left, with optional
 * participation details.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainProgress(
        val goal: Int,
        val level: HypeTrainLevel,
        val progress: Int,
        val remainingSecs: Int,
        val total: Int,
        val participation: HypeTrainProgressParticipation?,
        val allTimeHighState: HypeTrainAllTimeHighState?
)
