/*
 * Fetches a channel's active QnA session as a single asynchronous result.
 */
package tv.twitch.android.shared.qna.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.qna.pub.models.QnaSessionResponse

interface QnASessionApi {
    fun getActiveQnaSession(channelId: String): Single<QnaSessionResponse>
}
