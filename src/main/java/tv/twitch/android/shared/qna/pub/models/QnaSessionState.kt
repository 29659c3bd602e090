/*
 * Screen QnA state: NoSession holds no session, while ActiveSession pairs a required session with
 * its channel and a submissions flag.
 */
package tv.twitch.android.shared.qna.pub.models

import tv.twitch.android.models.channel.ChannelInfo

sealed class QnaSessionState(open val session: QnaSession?) {
    object NoSession : QnaSessionState(null)
    data class ActiveSession(
        val channel: ChannelInfo,
        override val session: QnaSession,
        val hasQnaSubmissions: Boolean
    ) : QnaSessionState(session)
}
