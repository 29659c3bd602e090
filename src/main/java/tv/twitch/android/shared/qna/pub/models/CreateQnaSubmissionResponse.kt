/*
 * Result of creating a QnA submission: either the new submission's id or an error code, with each
 * case compared by value.
 */
package tv.twitch.android.shared.qna.pub.models

sealed class CreateQnaSubmissionResponse {
    /**
     * The id is private, so callers can branch on the type but cannot read the id.
     */
    class SubmissionCreated(private val submissionId: String) : CreateQnaSubmissionResponse() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmissionCreated) return false
            return submissionId == other.submissionId
        }

        override fun hashCode(): Int = submissionId.hashCode()

        override fun toString(): String = "SubmissionCreated(submissionId=$submissionId)"
    }

    /**
     * Two errors are equal when their codes match.
     */
    class Error(val code: CreateQnaSubmissionErrorCode) : CreateQnaSubmissionResponse() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            return code == other.code
        }

        override fun hashCode(): Int = code.hashCode()

        override fun toString(): String = "Error(code=$code)"
    }
}
