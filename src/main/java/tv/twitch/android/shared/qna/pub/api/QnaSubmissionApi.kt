/*
 * Sends one QnA submission for a session and channel, and returns either a created response or an
 * error response.
 */
package tv.twitch.android.shared.qna.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionResponse

interface QnaSubmissionApi {
    fun createSubmission(
        sessionId: String,
        channelId: String,
        message: String
    ): Single<CreateQnaSubmissionResponse>
}
