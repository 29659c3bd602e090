/*
 * Contract for autocomplete sources: key membership, value lookup and ranked query suggestions.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

interface IAutoCompleteMapProvider<T> {

    fun containsKey(key: String): Boolean

    fun getValue(key: String): T?

    fun getFilteredMap(charSequence: CharSequence): List<T>
}
