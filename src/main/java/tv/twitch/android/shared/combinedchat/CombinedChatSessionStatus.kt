/*
 * Lists session lifecycle states for app use, with an extra Unknown value.
 */
package tv.twitch.android.shared.combinedchat

enum class CombinedChatSessionStatus {
    Created,
    Active,
    Ended,
    Unknown
}
