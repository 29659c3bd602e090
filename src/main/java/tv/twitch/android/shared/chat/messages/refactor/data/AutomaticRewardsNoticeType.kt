/*
 * Names the two kinds of automatic rewards notice.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

enum class AutomaticRewardsNoticeType {
    BypassSubOnlyMode,
    HighlightedMessage
}
