/*
 * Empty abstract base class that the emote, mention and moderation autocomplete rules extend.
 */
package tv.twitch.android.shared.messageinput.impl.autocomplete

internal abstract class AutoCompleteRule {

    companion object
}
