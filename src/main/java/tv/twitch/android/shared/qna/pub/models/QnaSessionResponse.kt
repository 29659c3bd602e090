/*
 * Result of asking for a channel's active QnA session: a failure, no session together with an
 * eligibility flag, or an active session.
 */
package tv.twitch.android.shared.qna.pub.models

sealed class QnaSessionResponse {
    /**
     * A singleton, since an error carries no data.
     */
    object Error : QnaSessionResponse()
    /**
     * NoSession values compare equal when isEligible matches, and ActiveSession values compare
     * equal when their sessions are equal.
     */
    class NoSession(val isEligible: Boolean) : QnaSessionResponse() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoSession) return false
            return isEligible == other.isEligible
        }

        override fun hashCode(): Int = isEligible.hashCode()

        override fun toString(): String {
            return "NoSession(isEligible=$isEligible)"
        }
    }
    class ActiveSession(val session: QnaSession) : QnaSessionResponse() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveSession) return false
            if (session != other.session) return false

            return true
        }

        override fun hashCode(): Int = session.hashCode()

        override fun toString(): String = "ActiveSession(session=$session)"
    }
}
