/*
 * Session statuses used by the app-side QnaSession model.
 */
package tv.twitch.android.shared.qna.pub.models

enum class QnaSessionStatus {
    Started,
    Ended
}
