/*
 * Holds the integer resource IDs of the layouts that the binding classes' inflate methods pass to
 * LayoutInflater.
 */
package tv.twitch.android.shared.qna.impl;

public final class R$layout {
    public static int qna_expanded_highlight = 2131624875;
    public static int qna_overflow_menu = 2131624876;
    public static int qna_submission_queue = 2131624877;
    public static int qna_submission_recycler_item = 2131624878;
}
