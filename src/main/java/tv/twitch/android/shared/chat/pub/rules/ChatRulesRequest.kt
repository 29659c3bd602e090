/*
 * Asks for the chat rules prompt; ShowPrompt is its only case.
 */
package tv.twitch.android.shared.chat.pub.rules

sealed interface ChatRulesRequest {
    object ShowPrompt : ChatRulesRequest
}
