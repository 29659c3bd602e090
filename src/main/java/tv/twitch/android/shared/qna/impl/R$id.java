/*
 * Maps view names to integer resource IDs, which the binding classes look up with
 * ViewBindings.findChildViewById before casting each found view to its widget type.
 */
package tv.twitch.android.shared.qna.impl;

public final class R$id {
    /**
     * QnaSubmissionQueueBinding.bind checks this ID along with qna_submission_header and
     * qna_submission_queue_list.
     */
    public static int no_submissions_container = 2131430360;
    public static int qna_chat_message_item = 2131431090;
    /**
     * QnaOverflowMenuBinding.bind looks up this row and qna_report_row.
     */
    public static int qna_hide_callout_row = 2131431091;
    public static int qna_report_row = 2131431092;
    public static int qna_submission_header = 2131431093;
    public static int qna_submission_queue_list = 2131431094;
    public static int qna_submissions_queue_container = 2131431095;
    public static int qna_submit_question_button = 2131431096;
    public static int submission_author_text = 2131431903;
}
