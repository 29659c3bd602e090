/*
 * Pairs an ad's duration with the playback milestone it reached. The event is built from integer
 * quartile codes.
 */
package tv.twitch.android.models.ads

data class AdQuartileEvent(
    val duration: Float,
    val quartile: CompletionRate
) {
    companion object {
        private const val START = 0
        private const val FIRST_QUARTILE = 1
        private const val MIDPOINT = 2
        private const val THIRD_QUARTILE = 3
        private const val FINISH = 4

        fun fromQuartileInt(
            duration: Float,
            quartile: Int
        ): AdQuartileEvent? {
            // Codes 0 to 4 map in order onto Start through Finish, so 2 becomes Midpoint and 4
            // becomes Finish.
            val completionRate = when (quartile) {
                START -> CompletionRate.Start
                FIRST_QUARTILE -> CompletionRate.FirstQuartile
                MIDPOINT -> CompletionRate.Midpoint
                THIRD_QUARTILE -> CompletionRate.ThirdQuartile
                FINISH -> CompletionRate.Finish
                else -> null
            }

            // Any code outside 0 to 4, such as 5 or -1, returns null instead of an event.
            return completionRate?.let {
                AdQuartileEvent(duration, completionRate)
            }
        }
    }
}
