/*
 * Decides when moderation autocomplete applies while `canMod` is set, by splitting the input on
 * spaces. A single word starting with "/" is a command being typed. Two words whose first is in
 * the command list mean a username is being typed after a command. `setCanMod` can turn both
 * stages off at runtime.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

internal class ModerationAutoCompleteRule(
    private var canMod: Boolean
) : AutoCompleteRule() {

    private val commands = listOf(
        "",
        "/unban",
        "/mod",
        "/unmod",
        "/timeout",
        "/untimeout"
    )

    /**
     * With exactly one word there is no space in the input yet, so the whole input is the command.
     */
    private fun inputCanUseModAutoComplete(tokenizedInput: List<String>) =
        canMod && tokenizedInput.size == 1 && tokenizedInput[0].startsWith("/")

    /**
     * Exactly two words: a third word ends username completion.
     */
    private fun inputCanUseUsernameAutoComplete(tokenizedInput: List<String>) =
        canMod && tokenizedInput.size == 2 && commands.contains(tokenizedInput[0])

    private fun tokenize(sequence: CharSequence) = sequence.split(' ')

    /**
     * Covers only the command stage; callers check the username stage through
     * `isCommandAgainstUser`.
     */
    fun canAutoComplete(charSequence: CharSequence) =
        inputCanUseModAutoComplete(tokenize(charSequence))

    fun findTokenStart(charSequence: CharSequence): Int {
        val tokenizedInput = tokenize(charSequence)
        return when {
            inputCanUseModAutoComplete(tokenizedInput) -> 0
            // Example: "/mod Jo" splits into ["/mod", "Jo"], so the token starts at 7 − 2 = 5. For
            // "/mod " the second word is empty, and the start is 5.
            inputCanUseUsernameAutoComplete(tokenizedInput) -> charSequence.length - tokenizedInput[1].length
            else -> 0
        }
    }

    fun isCommandAgainstUser(charSequence: CharSequence) =
        inputCanUseUsernameAutoComplete(tokenize(charSequence))

    fun setCanMod(canMod: Boolean) {
        this.canMod = canMod
    }
}
