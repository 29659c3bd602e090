/*
 * Exposes whether viewers may send QnA submissions.
 */
package tv.twitch.android.shared.qna.pub

interface QnaExperiment {
    val isQnaSubmissionEnabled: Boolean
}
