/*
 * Reasons a QnA submission can be refused, carried inside CreateQnaSubmissionResponse.Error.
 */
package tv.twitch.android.shared.qna.pub.models

enum class CreateQnaSubmissionErrorCode {
    AutoModHeld,
    ChannelSettings,
    DuplicateMessage,
    EmoteOnly,
    FollowersOnly,
    FollowersOnlyZero,
    MessageRejected,
    RateLimited,
    SessionNotActive,
    SlowMode,
    SubscribersOnly,
    UserBanned,
    UserSuspended,
    UserTimedOut,
    VerifiedAccount,
    Unknown,
}
