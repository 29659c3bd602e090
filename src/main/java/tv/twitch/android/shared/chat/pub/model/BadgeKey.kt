/*
 * Identifies a badge by set id and version, compared by value.
 */
package tv.twitch.android.shared.chat.pub.model

data class BadgeKey(val setId: String, val version: String)
