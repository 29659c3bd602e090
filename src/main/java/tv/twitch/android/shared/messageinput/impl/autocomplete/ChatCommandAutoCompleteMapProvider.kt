/*
 * Offers a fixed list of slash commands as autocomplete suggestions, matched by case-insensitive
 * prefix.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

class ChatCommandAutoCompleteMapProvider : IAutoCompleteMapProvider<String> {

    private var commands = listOf("", "/unban", "/mod", "/unmod", "/timeout", "/untimeout")
    private val comparator = Comparator<String> { left, right -> left.compareTo(right, ignoreCase = true) }

    override fun containsKey(key: String): Boolean {
        return commands.contains(key)
    }

    override fun getFilteredMap(charSequence: CharSequence): MutableList<String> {
        // Keeps only entries starting with the typed text, ignoring case, and sorts them
        // alphabetically without regard to case.
        return commands.filter { it.startsWith(charSequence, ignoreCase = true) }.sortedWith(comparator).toMutableList()
    }

    /**
     * Returns the key itself without checking it against the list.
     */
    override fun getValue(key: String): String? {
        return key
    }
}
