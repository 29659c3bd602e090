/*
 * Finds an emote token at the end of the input: the last space-separated word, when it begins with
 * a colon.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

internal class EmoteAutoCompleteRule : AutoCompleteRule() {
    fun canAutoComplete(charSequence: CharSequence): Boolean =
        charSequence.toString().split(' ').last().startsWith(':')

    fun findTokenStart(charSequence: CharSequence): Int {
        val tokens = charSequence.toString().split(' ')
        // Example: "hi :Ka" (length 6) has the last word ":Ka" (length 3), so the token starts at
        // 3, on the colon.
        return if (tokens.last().startsWith(':')) charSequence.length - tokens.last().length else 0
    }
}
