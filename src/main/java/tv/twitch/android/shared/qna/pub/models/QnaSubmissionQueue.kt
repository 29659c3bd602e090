/*
 * Holds one channel session's submission list and whether every submission has been fetched.
 */
package tv.twitch.android.shared.qna.pub.models

data class QnaSubmissionQueue(
    val channelId: Int,
    val sessionId: String,
    val submissions: List<QnaSubmission>,
    val hasFetchedAllSubmissions: Boolean
)
