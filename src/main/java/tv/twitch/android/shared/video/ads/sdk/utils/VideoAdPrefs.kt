/*
 * Records when ads finish in the "videoads" preferences file: one overall timestamp, one per ad
 * break position, and, for prerolls only, one per channel. Each preroll completion also prunes
 * channel entries older than 30 seconds, so channel keys stay only while recent. Readers return 0
 * when nothing is stored.
 */
package tv.twitch.android.shared.video.ads.sdk.utils

import android.content.Context
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * Shared preferences for holding ad related Data
 */
class VideoAdPrefs @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "videoads") {

    /**
     * Returns 0 when no ad completion has been recorded.
     */
    fun getLastWatchedTime(): Long = getLong(LAST_AD_COMPLETION_TIME, 0L)

    fun updateLastAdCompleteTime(adPosition: AdBreakPosition, channelId: Int) {
        // Epoch milliseconds; the same value goes into every key written by this call.
        val currentTime = Date().time
        updateLong(LAST_AD_COMPLETION_TIME, currentTime)
        updateLong(getKeyWithAdPosition(adPosition), currentTime)
        if (adPosition == AdBreakPosition.Preroll) {
            // Channel entries are first collected into a list, and only then removed.
            val allVals = preferences.all
            val channelEntries = arrayListOf<Pair<String, Long>>()

            for ((k, v) in allVals) {
                if (k.startsWith(CHANNEL_PREROLL_PREFIX) && v is Long) {
                    channelEntries.add(Pair(k, v))
                }
            }
            // Remove old keys
            for ((k, v) in channelEntries) {
                // Example: with now at 100000, the cutoff is 70000, so an entry at 60000 is
                // removed and one at 80000 is kept.
                val thirtySecondsAgo = currentTime - 30_000L
                if (thirtySecondsAgo > v) {
                    remove(k)
                }
            }
            // Written after pruning, so the current channel always ends up holding this call's
            // timestamp.
            updateLong(getKeyForChannel(channelId), currentTime)
        }
    }

    fun getKeyForChannel(channelId: Int) = "channel_preroll_$channelId"

    fun getLastWatchedPrerollTime(channelId: Int): Long =
        getLong(getKeyForChannel(channelId), 0L)

    /**
     * Appends the position's string form, for example "lastAdCompletionTime_" plus the preroll
     * value. These keys share a prefix with the overall key but never equal it.
     */
    private fun getKeyWithAdPosition(adBreakPosition: AdBreakPosition): String =
        PREFS_KEY + "_" + adBreakPosition

    companion object {
        private const val PREFS_KEY = "lastAdCompletionTime"
        private const val LAST_AD_COMPLETION_TIME = PREFS_KEY
        private const val CHANNEL_PREROLL_PREFIX = "channel_preroll"
    }
}
