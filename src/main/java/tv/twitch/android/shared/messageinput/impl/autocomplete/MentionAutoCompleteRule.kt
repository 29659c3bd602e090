/*
 * Finds a mention at the end of the input: the last space-separated word, when it begins with '@'.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

internal class MentionAutoCompleteRule : AutoCompleteRule() {
    fun canAutoComplete(charSequence: CharSequence): Boolean {
        if (charSequence.split(' ').last().startsWith('@')) {
            return true
        }

        return false
    }

    fun findTokenStart(charSequence: CharSequence): Int {
        val tokens = charSequence.split(' ')
        // Example: "hi @Jo" (length 6) has the last word "@Jo" (length 3), giving 6 − 3 + 1 = 4.
        // The start falls after the '@', unlike the emote rule, which keeps its colon.
        return if (tokens.last().startsWith('@')) charSequence.length - tokens.last().length + 1 else 0
    }
}
