/*
 * Stores the search history as a JSON array string under one key of the "recent_searches"
 * preferences file. It offers a one-shot load and a Flowable that re-parses the stored string
 * through the same parser.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import tv.twitch.android.preferences.PreferenceFlowable
import tv.twitch.android.preferences.SharedPreferencesFile

class RecentSearchPreferences @Inject constructor(context: Context)
    : SharedPreferencesFile(context, "recent_searches") {

    private fun getSearchHistory(): MutableList<String> {
        var searchHistory = mutableListOf<String>()
        val json = getString(RECENT_SEARCHES, null)
        // Blank strings are skipped, and malformed JSON is printed and yields an empty list, so
        // callers get a list instead of an exception.
        if (!json.isNullOrBlank()) {
            try {
                val searchHistoryJsonArray = JSONArray(json)
                searchHistory = (0 until searchHistoryJsonArray.length()).mapNotNull {
                    searchHistoryJsonArray.optString(it).takeIf { stringVal -> stringVal.isNotBlank() }
                }.toMutableList()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return searchHistory
    }

    /**
     * The converter ignores both of its arguments and re-reads the whole history from preferences.
     */
    val recentSearchesObserver: Flowable<List<String>> by PreferenceFlowable(RECENT_SEARCHES, valueConverter = { _, _ -> getSearchHistory() })

    fun clearHistory() {
        remove(RECENT_SEARCHES)
    }

    fun loadSearchHistory() : MutableList<String> = getSearchHistory()

    fun updateHistory(value: List<String>) {
        // An empty list removes the key instead of storing "[]"; both read back as an empty list.
        if (value.isEmpty()) {
            clearHistory()
        } else {
            updateString(RECENT_SEARCHES, JSONArray(value).toString())
        }
    }

    companion object {
        private const val RECENT_SEARCHES = "recentSearches"
    }
}
