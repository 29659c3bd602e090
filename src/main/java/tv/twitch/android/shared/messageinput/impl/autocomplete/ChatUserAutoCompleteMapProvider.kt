/*
 * Keeps a bounded map from chat display names to usernames and ranks the names against a typed
 * query. Writers add or refresh entries through `addMapping`, and a full map evicts its oldest
 * entry while keeping the broadcaster. Filtering takes the same lock as the writers. It lists
 * prefix matches on either name before names that only contain the query.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

import javax.inject.Inject

class ChatUserAutoCompleteMapProvider @Inject constructor() : IAutoCompleteMapProvider<String> {

    /**
     * Insertion order matters: the first key is the oldest, which makes it the one evicted.
     */
    private val displayToUserNames: MutableMap<String, String> = LinkedHashMap(CHAT_MAP_SIZE)
    private val comparator = Comparator<String> { left, right -> left.compareTo(right, ignoreCase = true) }
    private var broadcasterDisplayName: String? = null

    /**
     * Records this name as the broadcaster so that eviction in `addMapping` always skips it.
     */
    fun addIrremovable(key: String, value: String) {
        broadcasterDisplayName = key
        addMapping(key, value)
    }

    // Guard against concurrent access to the mapping
    @Synchronized
    fun addMapping(key: String, value: String) {
        // Removing the key first moves a re-added name to the end of the order, and it also stops
        // a refresh from evicting anyone; eviction happens only for a new key once 400 entries are
        // held.
        if (displayToUserNames.remove(key) == null && displayToUserNames.size >= CHAT_MAP_SIZE) {
            // Evicts the oldest name that is not the broadcaster.
            val keyToPop = displayToUserNames.keys.first { name -> name != broadcasterDisplayName }
            displayToUserNames.remove(keyToPop)
        }
        displayToUserNames[key] = value
    }

    @Synchronized
    fun clearMap() {
        displayToUserNames.clear()
    }

    override fun containsKey(key: String): Boolean {
        return displayToUserNames.containsKey(key)
    }

    // Runs on the filter's worker thread, so it takes the same lock as the writers.
    @Synchronized
    override fun getFilteredMap(charSequence: CharSequence): List<String> {
        // Example: query "ab" with "Abby"→"abby" and "Gabe"→"gabe" gives ["Abby", "Gabe"]. "Abby"
        // is a prefix match and "Gabe" only contains the query.
        val lowerQuery = charSequence.toString().lowercase()
        val prefixKeys = displayToUserNames.filter { (key, value) ->
            key.lowercase().startsWith(lowerQuery) || value.lowercase().startsWith(lowerQuery)
        }.map { it.key }.sortedWith(comparator)
        // Excludes the prefix matches so that no name appears twice.
        val containsKeys = displayToUserNames.filter { (key, value) ->
            !key.lowercase().startsWith(lowerQuery) && !value.lowercase().startsWith(lowerQuery) &&
                (key.lowercase().contains(lowerQuery) || value.lowercase().contains(lowerQuery))
        }.map { it.key }.sortedWith(comparator)
        val resultList = prefixKeys.toMutableList()
        resultList.addAll(containsKeys.toMutableList())
        return resultList
    }

    override fun getValue(key: String): String? {
        return displayToUserNames[key]
    }

    companion object {
        private const val CHAT_MAP_SIZE = 400
    }
}
