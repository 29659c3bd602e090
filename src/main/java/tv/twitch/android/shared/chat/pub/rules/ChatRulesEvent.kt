/*
 * Marks when the chat rules prompt was shown, dismissed or accepted.
 */
package tv.twitch.android.shared.chat.pub.rules

sealed class ChatRulesEvent {
    object ChatRulesShown : ChatRulesEvent()
    object ChatRulesDismissed : ChatRulesEvent()
    object ChatRulesAccepted : ChatRulesEvent()
}
