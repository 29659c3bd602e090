/*
 * Domain participant states; Unknown absorbs generated statuses the fetcher cannot map.
 */
package tv.twitch.android.shared.combinedchat

enum class CombinedChatParticipantStatus {
    Invited,
    Active,
    Left,
    Unknown,
}
