/*
 * Chat input mode for sending QnA submissions to one session; equality and hash use only
 * sessionId, so two modes for the same session compare equal.
 */
package tv.twitch.android.shared.qna.pub

import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

class SendQnaSubmissionInputMode(val sessionId: String) : SendChatMessageInputMode {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendQnaSubmissionInputMode) return false
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int = sessionId.hashCode()

    override fun toString(): String = "SendQnaSubmissionInputMode(sessionId=$sessionId)"
}
