/*
 * Pairs a raw badges message tag with the user name it belongs to.
 */
package tv.twitch.chat.library

data class BadgesTagInfo(val rawMessageTag: String, val userName: String)
