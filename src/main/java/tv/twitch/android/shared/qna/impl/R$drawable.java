/*
 * Holds the integer resource ID of the one drawable in this module.
 */
package tv.twitch.android.shared.qna.impl;

public final class R$drawable {
    public static int qna_submission_queue_divider = 2131232555;
}
