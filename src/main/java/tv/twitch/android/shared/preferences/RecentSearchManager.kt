/*
 * Holds an in-memory, most-recent-first list of trimmed search terms loaded from
 * RecentSearchPreferences, and writes every change back through it. Each public method that reads
 * or changes the list is synchronized on the manager. recentSearchesObserver forwards the
 * preference-backed stream rather than the in-memory list.
 */
package tv.twitch.android.shared.preferences

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores up to 10 recent search terms, expiring them on a FIFO basis. Newest searches
 * come first from recentSearches, and are saved to shared preferences whenever the
 * manager is updated.
 */
@Singleton
class RecentSearchManager @Inject constructor(private val recentSearchPreferences: RecentSearchPreferences) {
    /**
     * Read once at construction; afterwards this list, not the stored value, is the source for
     * getRecentSearches.
     */
    private val recentSearches: MutableList<String> = recentSearchPreferences.loadSearchHistory()

    private fun pruneHistory() {
        while (recentSearches.size > MAX_HISTORY_SIZE) {
            recentSearches.removeLast()
        }
    }

    private fun save() {
        recentSearchPreferences.updateHistory(recentSearches.toList())
    }

    @Synchronized
    fun addRecentSearch(search: String) {
        val newSearch = search.trim()
        if (newSearch.isEmpty()) return
        // Removing before inserting keeps each term once: adding "cats" to [dogs, cats] gives
        // [cats, dogs].
        recentSearches.remove(newSearch)
        recentSearches.add(0, newSearch)
        // Drops from the end, so the oldest terms go first.
        pruneHistory()
        save()
    }

    @Synchronized
    fun clearSearchHistory() {
        recentSearches.clear()
        recentSearchPreferences.clearHistory()
    }

    @Synchronized
    fun deleteRecentSearch(search: String) {
        val deleteSearch = search.trim()
        if (deleteSearch.isEmpty()) return
        recentSearches.remove(deleteSearch)
        save()
    }

    @Synchronized
    fun getRecentSearches() = recentSearches.toList()

    val recentSearchesObserver: Flowable<List<String>>
        get() = recentSearchPreferences.recentSearchesObserver

    companion object {
        private const val MAX_HISTORY_SIZE = 10
    }
}
