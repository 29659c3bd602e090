/*
 * Persists three sort-option strings, for games, all streams and streams within one game, in the
 * BrowseSortPreferences file, each under its own key.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class BrowseSortPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "BrowseSortPreferences") {

    /**
     * Read and written through StringDelegate with no default passed.
     */
    var gameSortOption by StringDelegate("BrowseSortGames_v2")
    var allStreamsSortOption by StringDelegate("BrowseSortStreamsAll_v2")
    var streamsByGameSortOption by StringDelegate("BrowseSortStreamsGame_v2")

    companion object
}
