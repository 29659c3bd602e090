/*
 * Warning with an id, the chat rules it cites, and an optional reason.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

data class WarningDetails(val id: String, val chatRulesCited: List<String>, val reason: String?)
