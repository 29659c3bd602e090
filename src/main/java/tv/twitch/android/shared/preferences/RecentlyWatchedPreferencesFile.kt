/*
 * Records up to five watched game IDs, each with the time it was last added, as a JSON object in
 * the "recently_watched" preferences file. addGameIdToRecentlyWatched reads the map through
 * getRecentlyWatchedGames, stamps the new ID with the current time, evicts the oldest entry when
 * the map is over capacity and writes the map back. lastGameIdLong lets a repeat of the previous
 * ID skip all of this.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class RecentlyWatchedPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, PREFERENCE_FILE_NAME) {

    var lastGameIdLong by LongDelegate(LAST_GAME_ID_WATCHED, defaultValue = 0L)

    fun addGameIdToRecentlyWatched(gameId: Long?) {
        // A repeat of the last ID is ignored, so its timestamp is not refreshed; watching A, then
        // B, then A again restamps A.
        if (gameId != null && gameId != lastGameIdLong) {
            lastGameIdLong = gameId
            val newGameId = gameId.toString()
            val recentlyWatchedGames = getRecentlyWatchedGames()
            recentlyWatchedGames[newGameId] = System.currentTimeMillis()
            // Adding one ID can take five stored entries to six; removing the entry with the
            // smallest timestamp brings the map back to five.
            if (recentlyWatchedGames.size > RECENTLY_WATCHED_MAX_SIZE) {
                var minTime = Long.MAX_VALUE
                var minKey: String? = null
                // Linear scan for the oldest timestamp.
                for (key in recentlyWatchedGames.keys) {
                    val time = recentlyWatchedGames[key]
                    if (time != null && time < minTime) {
                        minTime = time
                        minKey = key
                    }
                }
                if (minKey != null) {
                    recentlyWatchedGames.remove(minKey)
                }
            }
            try {
                updateString(RECENTLY_WATCHED_GAMES, JSONObject(recentlyWatchedGames).toString())
            } catch (e: Exception) {
                updateString(RECENTLY_WATCHED_GAMES, null)
            }
        }
    }

    fun getRecentlyWatchedGames(): MutableMap<String, Long> {
        var recentlyWatchedGames = mutableMapOf<String, Long>()
        val json = getString(RECENTLY_WATCHED_GAMES, null)
        if (json == null) {
            return recentlyWatchedGames
        }
        try {
            recentlyWatchedGames = mutableMapOf()
            val jsonObject = JSONObject(json)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values that are missing or not numbers come back as -1, and these and any
                // negative values are skipped.
                val value = jsonObject.optLong(key, -1L)
                if (key != null && value > -1) {
                    recentlyWatchedGames[key] = value
                }
            }
        } catch (e: JSONException) {
            // Unparseable JSON is overwritten with null, and the caller gets an empty map.
            updateString(RECENTLY_WATCHED_GAMES, null)
            recentlyWatchedGames = mutableMapOf()
        }
        return recentlyWatchedGames
    }

    companion object {
        private const val PREFERENCE_FILE_NAME = "recently_watched"

        private const val LAST_GAME_ID_WATCHED = "last_watched_game_id"
        private const val RECENTLY_WATCHED_GAMES = "recentlyWatchedGames"

        private const val RECENTLY_WATCHED_MAX_SIZE = 5
    }
}
